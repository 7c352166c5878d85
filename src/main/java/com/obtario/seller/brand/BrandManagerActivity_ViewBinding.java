/*
 * Looks up BrandManagerActivity's title, right action, tab bar and back arrow by id in the source
 * and assigns each to its field. unbind sets those fields back to null.
 */
package com.obtario.seller.brand;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

public class BrandManagerActivity_ViewBinding<T extends BrandManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Each view is required, so a layout missing one of these ids fails at bind time.
   */
  public BrandManagerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtRight = finder.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.tabLyout = finder.findRequiredViewAsType(source, R.id.tabLyout, "field 'tabLyout'", TabLayout.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtRight = null;
    target.tabLyout = null;
    target.ivBack = null;

    this.target = null;
  }
}
