/*
 * Binds OrderReturnActivity's annotated views by returning a new OrderReturnActivity_ViewBinding
 * for the given target, finder and source, which later serves as the Unbinder.
 */
package com.obtario.seller.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OrderReturnActivity_ViewBinder implements ViewBinder<OrderReturnActivity> {
  @Override public Unbinder bind(Finder finder, OrderReturnActivity target, Object source) {
    return new OrderReturnActivity_ViewBinding<>(target, finder, source);
  }
}
