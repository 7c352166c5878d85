/*
 * Butter Knife entry point for OrderDeliverActivity: bind builds the binding that fills the
 * activity's view fields and returns it as the Unbinder.
 */
package com.obtario.seller.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OrderDeliverActivity_ViewBinder implements ViewBinder<OrderDeliverActivity> {
  @Override
  public Unbinder bind(Finder finder, final OrderDeliverActivity target, Object source) {
    return new OrderDeliverActivity_ViewBinding<>(target, finder, source);
  }
}
