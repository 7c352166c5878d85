/*
 * Fills the seven view fields of OrderDeliverActivity by id in the constructor, and sets them back
 * to null in unbind.
 */
package com.obtario.seller.order;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

// Generated code from Butter Knife. Do not modify!
public class OrderDeliverActivity_ViewBinding<T extends OrderDeliverActivity> implements Unbinder {
  protected T target;

  public OrderDeliverActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or has another view type. The quoted
    // field name appears in that error.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtConsignee = finder.findRequiredViewAsType(source, R.id.txtConsignee, "field 'txtConsignee'", TextView.class);
    target.txtPhoneNum = finder.findRequiredViewAsType(source, R.id.txtPhoneNum, "field 'txtPhoneNum'", TextView.class);
    target.txtAddress = finder.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtLeaveMsg = finder.findRequiredViewAsType(source, R.id.txtLeaveMsg, "field 'txtLeaveMsg'", TextView.class);
    target.txtECName = finder.findRequiredViewAsType(source, R.id.txtECName, "field 'txtECName'", TextView.class);
    target.etxtExpressNum = finder.findRequiredViewAsType(source, R.id.etxtExpressNum, "field 'etxtExpressNum'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the unbound activity from holding its views.
    target.txtTitle = null;
    target.txtConsignee = null;
    target.txtPhoneNum = null;
    target.txtAddress = null;
    target.txtLeaveMsg = null;
    target.txtECName = null;
    target.etxtExpressNum = null;
  }
}
