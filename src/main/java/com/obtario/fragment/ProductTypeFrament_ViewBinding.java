/*
 * Fills the fragment's four @BindView fields from the inflated views on construction and nulls
 * them again on unbind. It keeps the target until unbind.
 */
package com.obtario.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.AutoSwipeRefreshLayout;
import com.obtario.seller.R;

public class ProductTypeFrament_ViewBinding<T extends ProductTypeFrament> implements Unbinder {
  protected T target;

  public ProductTypeFrament_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here, with the field name
    // in the message.
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", AutoSwipeRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlayEmpty = finder.findRequiredViewAsType(source, R.id.rlayEmpty, "field 'rlayEmpty'", RelativeLayout.class);
    target.txtNoDataText = finder.findRequiredViewAsType(source, R.id.txtNoDataText, "field 'txtNoDataText'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.rlayEmpty = null;
    target.txtNoDataText = null;

    this.target = null;
  }
}
