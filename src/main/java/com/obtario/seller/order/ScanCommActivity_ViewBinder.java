/*
 * Binds ScanCommActivity by returning a new ScanCommActivity_ViewBinding for the target, finder
 * and source, used afterward as the Unbinder.
 */
package com.obtario.seller.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ScanCommActivity_ViewBinder implements ViewBinder<ScanCommActivity> {
  @Override public Unbinder bind(Finder finder, ScanCommActivity target, Object source) {
    return new ScanCommActivity_ViewBinding<>(target, finder, source);
  }
}
