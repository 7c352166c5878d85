/*
 * Butter Knife entry point that builds a LieCreateActivity_ViewBinding, whose constructor looks up
 * the target's views.
 */
package com.obtario.seller.lies;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class LieCreateActivity_ViewBinder implements ViewBinder<LieCreateActivity> {
  @Override
  public Unbinder bind(Finder finder, LieCreateActivity target, Object source) {
    return new LieCreateActivity_ViewBinding<>(target, finder, source);
  }
}
