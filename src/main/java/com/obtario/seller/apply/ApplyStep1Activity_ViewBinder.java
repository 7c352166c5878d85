/*
 * Entry point for the binder, which builds an ApplyStep1Activity_ViewBinding that does the view
 * lookups for the activity.
 */
package com.obtario.seller.apply;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyStep1Activity_ViewBinder implements ViewBinder<ApplyStep1Activity> {
  @Override public Unbinder bind(Finder finder, ApplyStep1Activity target, Object source) {
    return new ApplyStep1Activity_ViewBinding<>(target, finder, source);
  }
}
