/*
 * Butter Knife entry point that builds a LieGoManagerActivity_ViewBinding, whose constructor looks
 * up the target's title, right-hand text and tab views.
 */
package com.obtario.seller.lies;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class LieGoManagerActivity_ViewBinder implements ViewBinder<LieGoManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, LieGoManagerActivity target, Object source) {
    return new LieGoManagerActivity_ViewBinding<>(target, finder, source);
  }
}
