/*
 * ButterKnife's factory for SellerInfoActivity: bind returns a new SellerInfoActivity_ViewBinding
 * built from the target, finder and source.
 */
package com.obtario.seller;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SellerInfoActivity_ViewBinder implements ViewBinder<SellerInfoActivity> {
  @Override public Unbinder bind(Finder finder, SellerInfoActivity target, Object source) {
    return new SellerInfoActivity_ViewBinding<>(target, finder, source);
  }
}
