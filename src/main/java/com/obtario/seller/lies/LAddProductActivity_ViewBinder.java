/*
 * ButterKnife entry point for `LAddProductActivity`: it creates an
 * `LAddProductActivity_ViewBinding`, whose `unbind` reverses the work.
 */
package com.obtario.seller.lies;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LAddProductActivity_ViewBinder implements ViewBinder<LAddProductActivity> {
  @Override public Unbinder bind(Finder finder, LAddProductActivity target, Object source) {
    return new LAddProductActivity_ViewBinding<>(target, finder, source);
  }
}
