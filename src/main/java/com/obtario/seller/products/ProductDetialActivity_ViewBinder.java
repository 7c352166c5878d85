/*
 * Hands ButterKnife's bind call a new ProductDetialActivity view binding as its Unbinder.
 */
package com.obtario.seller.products;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetialActivity_ViewBinder implements ViewBinder<ProductDetialActivity> {
  @Override public Unbinder bind(Finder finder, ProductDetialActivity target, Object source) {
    return new ProductDetialActivity_ViewBinding<>(target, finder, source);
  }
}
