/*
 * Butter Knife factory that binds an OrderAllFrament by creating its OrderAllFrament_ViewBinding
 * for the given source.
 */
package com.obtario.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderAllFrament_ViewBinder implements ViewBinder<OrderAllFrament> {
  @Override
  public Unbinder bind(Finder finder, OrderAllFrament target, Object source) {
    return new OrderAllFrament_ViewBinding<>(target, finder, source);
  }
}
