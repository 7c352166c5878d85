/*
 * Creates the WBCompanyActivity_ViewBinding, which binds the target's views at once, and returns
 * it so they can be unbound later.
 */
package com.obtario.seller.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WBCompanyActivity_ViewBinder implements ViewBinder<WBCompanyActivity> {
  @Override
  public Unbinder bind(Finder finder, WBCompanyActivity target, Object source) {
    return new WBCompanyActivity_ViewBinding<>(target, finder, source);
  }
}
