/*
 * Butter Knife factory that binds a BrandTypeFrament by creating its BrandTypeFrament_ViewBinding
 * for the given source.
 */
package com.obtario.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandTypeFrament_ViewBinder implements ViewBinder<BrandTypeFrament> {
  @Override
  public Unbinder bind(Finder finder, BrandTypeFrament target, Object source) {
    return new BrandTypeFrament_ViewBinding<>(target, finder, source);
  }
}
