/*
 * Butter Knife binding for LieGoManagerActivity: the constructor finds the title, right-hand text
 * and tab layout by id in source and assigns them to the target, and unbind sets them to null.
 * Calling unbind a second time throws, because the first call clears target.
 */
package com.obtario.seller.lies;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

// Generated code from Butter Knife. Do not modify!
public class LieGoManagerActivity_ViewBinding<T extends LieGoManagerActivity> implements Unbinder {
  protected T target;

  public LieGoManagerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtRight = finder.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.tabLyout = finder.findRequiredViewAsType(source, R.id.tabLyout, "field 'tabLyout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtRight = null;
    target.tabLyout = null;

    this.target = null;
  }
}
