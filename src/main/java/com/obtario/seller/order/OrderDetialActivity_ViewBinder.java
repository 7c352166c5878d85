/*
 * Binds OrderDetialActivity's annotated views by handing the target, finder and source to
 * OrderDetialActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.obtario.seller.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OrderDetialActivity_ViewBinder implements ViewBinder<OrderDetialActivity> {
  @Override public Unbinder bind(Finder finder, OrderDetialActivity target, Object source) {
    return new OrderDetialActivity_ViewBinding<>(target, finder, source);
  }
}
