/*
 * Binds the title and the tab layout of OrderAllActivity by id in the constructor, and clears both
 * fields in unbind.
 */
package com.obtario.seller.order;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

// Generated code from Butter Knife. Do not modify!
public class OrderAllActivity_ViewBinding<T extends OrderAllActivity> implements Unbinder {
  protected T target;

  public OrderAllActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.tabLyout = finder.findRequiredViewAsType(source, R.id.tabLyout, "field 'tabLyout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.tabLyout = null;
  }
}
