/*
 * Returns a new ApplyDepositActivity_ViewBinding for the target, which binds the views at once;
 * the returned Unbinder releases them later.
 */
package com.obtario.seller.apply;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point that creates the binding for ApplyDepositActivity.
 */
public final class ApplyDepositActivity_ViewBinder implements ViewBinder<ApplyDepositActivity> {
  @Override public Unbinder bind(Finder finder, ApplyDepositActivity target, Object source) {
    return new ApplyDepositActivity_ViewBinding<>(target, finder, source);
  }
}
