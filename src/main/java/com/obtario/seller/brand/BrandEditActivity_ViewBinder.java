/*
 * Hands ButterKnife a binding object that assigns BrandEditActivity's view fields from the given
 * source.
 */
package com.obtario.seller.brand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandEditActivity_ViewBinder implements ViewBinder<BrandEditActivity> {
  @Override public Unbinder bind(Finder finder, BrandEditActivity target, Object source) {
    return new BrandEditActivity_ViewBinding<>(target, finder, source);
  }
}
