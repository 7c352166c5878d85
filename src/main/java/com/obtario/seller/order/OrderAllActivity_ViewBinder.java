/*
 * Butter Knife entry point for OrderAllActivity: bind creates the binding that fills the
 * activity's view fields from the source and returns it as the Unbinder.
 */
package com.obtario.seller.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OrderAllActivity_ViewBinder implements ViewBinder<OrderAllActivity> {
  @Override
  public Unbinder bind(Finder finder, final OrderAllActivity target, Object source) {
    return new OrderAllActivity_ViewBinding<>(target, finder, source);
  }
}
