/*
 * ButterKnife entry for H5WebTxtActivity: bind creates the binding, which fills the view fields
 * and later clears them.
 */
package com.obtario.seller;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class H5WebTxtActivity_ViewBinder implements ViewBinder<H5WebTxtActivity> {
  @Override public Unbinder bind(Finder finder, H5WebTxtActivity target, Object source) {
    return new H5WebTxtActivity_ViewBinding<>(target, finder, source);
  }
}
