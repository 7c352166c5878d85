/*
 * Finds each view of the product detail layout by ID and stores it in the matching
 * ProductDetialActivity field. unbind sets those fields, and then its own target, back to null.
 * The binding holds the activity only between construction and unbind.
 */
package com.obtario.seller.products;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.AutoSwipeRefreshLayout;
import com.obtario.seller.R;

public class ProductDetialActivity_ViewBinding<T extends ProductDetialActivity> implements Unbinder {
  protected T target;

  public ProductDetialActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; otherwise the finder fails with
    // an error naming the field in the quoted string. Layout IDs and field types must therefore
    // match.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.btnSalesDetial = finder.findRequiredViewAsType(source, R.id.btnSalesDetial, "field 'btnSalesDetial'", Button.class);
    target.btnCheckStock = finder.findRequiredViewAsType(source, R.id.btnCheckStock, "field 'btnCheckStock'", Button.class);
    target.btnEditPro = finder.findRequiredViewAsType(source, R.id.btnEditPro, "field 'btnEditPro'", Button.class);
    target.btnReason = finder.findRequiredViewAsType(source, R.id.btnReason, "field 'btnReason'", Button.class);
    target.btnCancelCheck = finder.findRequiredViewAsType(source, R.id.btnCancelCheck, "field 'btnCancelCheck'", Button.class);
    target.btnProPublic = finder.findRequiredViewAsType(source, R.id.btnProPublic, "field 'btnProPublic'", Button.class);
    target.btnProSoldout = finder.findRequiredViewAsType(source, R.id.btnProSoldout, "field 'btnProSoldout'", Button.class);
    target.layProBottom = finder.findRequiredViewAsType(source, R.id.layProBottom, "field 'layProBottom'", LinearLayout.class);
    target.txtNoDataText = finder.findRequiredViewAsType(source, R.id.txtNoDataText, "field 'txtNoDataText'", TextView.class);
    target.rlayEmpty = finder.findRequiredViewAsType(source, R.id.rlayEmpty, "field 'rlayEmpty'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.btnSalesDetial = null;
    target.btnCheckStock = null;
    target.btnEditPro = null;
    target.btnReason = null;
    target.btnCancelCheck = null;
    target.btnProPublic = null;
    target.btnProSoldout = null;
    target.layProBottom = null;
    target.txtNoDataText = null;
    target.rlayEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Target is cleared last, which is what makes a second unbind throw IllegalStateException
    // above.
    this.target = null;
  }
}
