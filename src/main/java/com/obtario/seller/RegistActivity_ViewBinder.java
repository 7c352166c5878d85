/*
 * ButterKnife's factory for RegistActivity: bind builds the RegistActivity_ViewBinding that fills
 * its fields and later clears them.
 */
package com.obtario.seller;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistActivity_ViewBinder implements ViewBinder<RegistActivity> {
  @Override public Unbinder bind(Finder finder, RegistActivity target, Object source) {
    return new RegistActivity_ViewBinding<>(target, finder, source);
  }
}
