/*
 * ButterKnife's factory for ResetPwdActivity: bind builds a ResetPwdActivity_ViewBinding, whose
 * Unbinder later clears the views it assigned.
 */
package com.obtario.seller;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPwdActivity_ViewBinder implements ViewBinder<ResetPwdActivity> {
  @Override public Unbinder bind(Finder finder, ResetPwdActivity target, Object source) {
    return new ResetPwdActivity_ViewBinding<>(target, finder, source);
  }
}
