/*
 * Looks up each `@BindView` view of `LBrandSelectActivity` in the source and assigns it to the
 * activity's package-private fields, then sets them back to null on `unbind`. The constructor does
 * every lookup at once, and `unbind` may run only once per binding.
 */
package com.obtario.seller.lies;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.AutoSwipeRefreshLayout;
import com.obtario.seller.R;

public class LBrandSelectActivity_ViewBinding<T extends LBrandSelectActivity> implements Unbinder {
  protected T target;

  /**
   * `findRequiredViewAsType` fails if an id is missing from the layout or has another view type,
   * so the shared layout must provide all six ids.
   */
  public LBrandSelectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtRight = finder.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.rlayEmpty = finder.findRequiredViewAsType(source, R.id.rlayEmpty, "field 'rlayEmpty'", RelativeLayout.class);
    target.txtNoDataText = finder.findRequiredViewAsType(source, R.id.txtNoDataText, "field 'txtNoDataText'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `target` is nulled at the end of the first call, so a repeated `unbind` throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtRight = null;
    target.rlayEmpty = null;
    target.txtNoDataText = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
