/*
 * Finds the title and tab views of ProductManagerActivity by ID and stores them in its fields;
 * each must exist with the stated type. unbind nulls both fields and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.obtario.seller.products;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

public class ProductManagerActivity_ViewBinding<T extends ProductManagerActivity> implements Unbinder {
  protected T target;

  public ProductManagerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.tabLyout = finder.findRequiredViewAsType(source, R.id.tabLyout, "field 'tabLyout'", TabLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.tabLyout = null;

    this.target = null;
  }
}
