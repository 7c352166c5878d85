/*
 * Builds the binding that fills an order row holder's view fields from a source; the returned
 * Unbinder clears those fields again.
 */
package com.obtario.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderCommonAdapter$ChildHolder_ViewBinder implements ViewBinder<OrderCommonAdapter.ChildHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderCommonAdapter.ChildHolder target, Object source) {
    return new OrderCommonAdapter$ChildHolder_ViewBinding<>(target, finder, source);
  }
}
