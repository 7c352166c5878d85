/*
 * Hands ButterKnife's bind call a new ProductManagerActivity view binding as its Unbinder.
 */
package com.obtario.seller.products;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductManagerActivity_ViewBinder implements ViewBinder<ProductManagerActivity> {
  @Override public Unbinder bind(Finder finder, ProductManagerActivity target, Object source) {
    return new ProductManagerActivity_ViewBinding<>(target, finder, source);
  }
}
