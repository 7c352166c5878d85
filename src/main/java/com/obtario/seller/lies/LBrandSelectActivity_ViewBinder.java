/*
 * ButterKnife entry point for `LBrandSelectActivity`: it creates an
 * `LBrandSelectActivity_ViewBinding`, whose `unbind` clears the views again.
 */
package com.obtario.seller.lies;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LBrandSelectActivity_ViewBinder implements ViewBinder<LBrandSelectActivity> {
  @Override public Unbinder bind(Finder finder, LBrandSelectActivity target, Object source) {
    return new LBrandSelectActivity_ViewBinding<>(target, finder, source);
  }
}
