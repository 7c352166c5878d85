/*
 * Hands ButterKnife a binding object that assigns BrandManagerActivity's view fields from the
 * given source.
 */
package com.obtario.seller.brand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandManagerActivity_ViewBinder implements ViewBinder<BrandManagerActivity> {
  @Override public Unbinder bind(Finder finder, BrandManagerActivity target, Object source) {
    return new BrandManagerActivity_ViewBinding<>(target, finder, source);
  }
}
