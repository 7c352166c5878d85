/*
 * Assigns the four views a WBCompanyActivity uses (title, empty view, list and refresh layout)
 * from the source through the Finder, each as a required view of its declared type. unbind nulls
 * those fields and the stored target, so any later use of the activity's views meets nulls.
 */
package com.obtario.seller.order;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.AutoSwipeRefreshLayout;
import com.obtario.seller.R;

public class WBCompanyActivity_ViewBinding<T extends WBCompanyActivity> implements Unbinder {
  protected T target;

  public WBCompanyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.rlayEmpty = finder.findRequiredViewAsType(source, R.id.rlayEmpty, "field 'rlayEmpty'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind runs twice on one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.rlayEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
