/*
 * Looks up the four views an OrderAllFrament needs in the given source, each lookup required and
 * checked against the field type, and unbind sets those fields and its own target back to null.
 */
package com.obtario.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.AutoSwipeRefreshLayout;
import com.app.view.ExpListView;
import com.obtario.seller.R;

public class OrderAllFrament_ViewBinding<T extends OrderAllFrament> implements Unbinder {
  protected T target;

  public OrderAllFrament_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw.
    target.expListView = finder.findRequiredViewAsType(source, R.id.expListView, "field 'expListView'", ExpListView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", AutoSwipeRefreshLayout.class);
    target.rlayEmpty = finder.findRequiredViewAsType(source, R.id.rlayEmpty, "field 'rlayEmpty'", RelativeLayout.class);
    target.txtNoDataText = finder.findRequiredViewAsType(source, R.id.txtNoDataText, "field 'txtNoDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expListView = null;
    target.refreshLayout = null;
    target.rlayEmpty = null;
    target.txtNoDataText = null;

    this.target = null;
  }
}
