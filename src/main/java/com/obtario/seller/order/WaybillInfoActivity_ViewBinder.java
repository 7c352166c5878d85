/*
 * Creates a WaybillInfoActivity_ViewBinding, which binds the target's views immediately, and
 * returns it so the caller can unbind them later.
 */
package com.obtario.seller.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WaybillInfoActivity_ViewBinder implements ViewBinder<WaybillInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, WaybillInfoActivity target, Object source) {
    return new WaybillInfoActivity_ViewBinding<>(target, finder, source);
  }
}
