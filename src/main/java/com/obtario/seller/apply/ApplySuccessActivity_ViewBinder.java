/*
 * For each bind call, creates a new ApplySuccessActivity_ViewBinding for the given target and
 * returns it as the Unbinder that later releases its views.
 */
package com.obtario.seller.apply;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplySuccessActivity_ViewBinder implements ViewBinder<ApplySuccessActivity> {
  @Override public Unbinder bind(Finder finder, ApplySuccessActivity target, Object source) {
    return new ApplySuccessActivity_ViewBinding<>(target, finder, source);
  }
}
