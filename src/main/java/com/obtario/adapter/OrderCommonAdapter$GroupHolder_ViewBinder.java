/*
 * Builds the binding that fills an order header holder's two text fields from a source; the
 * returned Unbinder clears them.
 */
package com.obtario.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderCommonAdapter$GroupHolder_ViewBinder implements ViewBinder<OrderCommonAdapter.GroupHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderCommonAdapter.GroupHolder target, Object source) {
    return new OrderCommonAdapter$GroupHolder_ViewBinding<>(target, finder, source);
  }
}
