/*
 * For each bind call, creates a new ApplyTipsActivity_ViewBinding and returns it as the Unbinder
 * that later releases the title and back views.
 */
package com.obtario.seller.apply;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyTipsActivity_ViewBinder implements ViewBinder<ApplyTipsActivity> {
  @Override public Unbinder bind(Finder finder, ApplyTipsActivity target, Object source) {
    return new ApplyTipsActivity_ViewBinding<>(target, finder, source);
  }
}
