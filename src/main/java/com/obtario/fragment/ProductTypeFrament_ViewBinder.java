/*
 * Hands each ButterKnife bind of the fragment to a new ProductTypeFrament_ViewBinding, which sets
 * its four view fields.
 */
package com.obtario.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductTypeFrament_ViewBinder implements ViewBinder<ProductTypeFrament> {
  @Override public Unbinder bind(Finder finder, ProductTypeFrament target, Object source) {
    return new ProductTypeFrament_ViewBinding<>(target, finder, source);
  }
}
