/*
 * Assigns the five views a WaybillInfoActivity uses, including the txtNoDataText label, from the
 * source through the Finder. Each is looked up as a required view of its declared type, so a
 * missing or mismatched view fails during binding. unbind sets those five fields and the stored
 * target back to null.
 */
package com.obtario.seller.order;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.AutoSwipeRefreshLayout;
import com.obtario.seller.R;

public class WaybillInfoActivity_ViewBinding<T extends WaybillInfoActivity> implements Unbinder {
  protected T target;

  public WaybillInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.rlayEmpty = finder.findRequiredViewAsType(source, R.id.rlayEmpty, "field 'rlayEmpty'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", AutoSwipeRefreshLayout.class);
    target.txtNoDataText = finder.findRequiredViewAsType(source, R.id.txtNoDataText, "field 'txtNoDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.rlayEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.txtNoDataText = null;

    this.target = null;
  }
}
