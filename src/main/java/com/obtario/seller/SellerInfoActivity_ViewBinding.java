/*
 * Connects ten view fields of SellerInfoActivity to their layout views and releases them again.
 * The constructor looks up each view by id with findRequiredViewAsType, which also checks its
 * class. unbind sets each field back to null and then drops the target, so a binding can be
 * released only once.
 */
package com.obtario.seller;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds the title bar, the seller's data fields and the scope grid of SellerInfoActivity.
 */
public class SellerInfoActivity_ViewBinding<T extends SellerInfoActivity> implements Unbinder {
  protected T target;

  public SellerInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: if the layout lacks one of these ids, or the view there has
    // another type, binding fails here with an exception naming the quoted field.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSellerName = finder.findRequiredViewAsType(source, R.id.txtSellerName, "field 'txtSellerName'", TextView.class);
    target.txtIDNum = finder.findRequiredViewAsType(source, R.id.txtIDNum, "field 'txtIDNum'", TextView.class);
    target.txtPhone = finder.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtStoreName = finder.findRequiredViewAsType(source, R.id.txtStoreName, "field 'txtStoreName'", TextView.class);
    target.txtAddress = finder.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtPostCode = finder.findRequiredViewAsType(source, R.id.txtPostCode, "field 'txtPostCode'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtRight = finder.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.txtStoreType = finder.findRequiredViewAsType(source, R.id.txtStoreType, "field 'txtStoreType'", TextView.class);
  }

  /**
   * Nulling the fields lets the views be collected once the activity's view is gone; reading any
   * of them afterwards gives null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtSellerName = null;
    target.txtIDNum = null;
    target.txtPhone = null;
    target.txtStoreName = null;
    target.txtAddress = null;
    target.txtPostCode = null;
    target.recyclerView = null;
    target.txtRight = null;
    target.txtStoreType = null;

    this.target = null;
  }
}
