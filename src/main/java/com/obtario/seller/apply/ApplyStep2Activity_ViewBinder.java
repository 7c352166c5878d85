/*
 * Entry point for the binder, which builds an ApplyStep2Activity_ViewBinding that does the view
 * lookups for the activity.
 */
package com.obtario.seller.apply;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyStep2Activity_ViewBinder implements ViewBinder<ApplyStep2Activity> {
  @Override public Unbinder bind(Finder finder, ApplyStep2Activity target, Object source) {
    return new ApplyStep2Activity_ViewBinding<>(target, finder, source);
  }
}
