/*
 * For each bind call, creates a new ApplyTipsCheckActivity_ViewBinding and returns it as the
 * Unbinder for that activity's six bound views.
 */
package com.obtario.seller.apply;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyTipsCheckActivity_ViewBinder implements ViewBinder<ApplyTipsCheckActivity> {
  @Override public Unbinder bind(Finder finder, ApplyTipsCheckActivity target, Object source) {
    return new ApplyTipsCheckActivity_ViewBinding<>(target, finder, source);
  }
}
