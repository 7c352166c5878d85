/*
 * Gives ButterKnife the binding for ApplyRefuseActivity: bind creates an
 * ApplyRefuseActivity_ViewBinding, which looks the views up at once and is returned as the
 * Unbinder that clears them.
 */
package com.obtario.seller.apply;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point that creates the binding for ApplyRefuseActivity.
 */
public final class ApplyRefuseActivity_ViewBinder implements ViewBinder<ApplyRefuseActivity> {
  @Override public Unbinder bind(Finder finder, ApplyRefuseActivity target, Object source) {
    return new ApplyRefuseActivity_ViewBinding<>(target, finder, source);
  }
}
