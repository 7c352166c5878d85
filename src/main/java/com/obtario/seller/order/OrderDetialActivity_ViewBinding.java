/*
 * Looks up each annotated view field of OrderDetialActivity in the given source, and clears those
 * fields again on unbind. The constructor keeps the target and resolves every id through
 * Finder.findRequiredViewAsType, passing the field name for its error message. unbind nulls the
 * same fields and then drops the target, so a second call throws. The field list here must match
 * the annotated fields in the activity, or a view stays unset or is never released.
 */
package com.obtario.seller.order;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.UIScrollViewNestListView;
import com.obtario.seller.R;

// Generated code from Butter Knife. Do not modify!
public class OrderDetialActivity_ViewBinding<T extends OrderDetialActivity> implements Unbinder {
  /**
   * Activity being bound. It is non-null from construction until the first unbind, and the check
   * in unbind relies on that.
   */
  protected T target;

  public OrderDetialActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in this fixed order. A missing id or a wrong view type stops construction at
    // that field, leaving the earlier fields already set.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtOrderNo = finder.findRequiredViewAsType(source, R.id.txtOrderNo, "field 'txtOrderNo'", TextView.class);
    target.txtOrderState = finder.findRequiredViewAsType(source, R.id.txtOrderState, "field 'txtOrderState'", TextView.class);
    target.txtLogistics = finder.findRequiredViewAsType(source, R.id.txtLogistics, "field 'txtLogistics'", TextView.class);
    target.txtRecipient = finder.findRequiredViewAsType(source, R.id.txtRecipient, "field 'txtRecipient'", TextView.class);
    target.txtPhoneNum = finder.findRequiredViewAsType(source, R.id.txtPhoneNum, "field 'txtPhoneNum'", TextView.class);
    target.txtAddress = finder.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    // listView is resolved as UIScrollViewNestListView, so the layout must use that class at this
    // id for the activity's setAdapter call to work.
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", UIScrollViewNestListView.class);
    target.txtCashBack = finder.findRequiredViewAsType(source, R.id.txtCashBack, "field 'txtCashBack'", TextView.class);
    target.txtInvoice = finder.findRequiredViewAsType(source, R.id.txtInvoice, "field 'txtInvoice'", TextView.class);
    target.txtMessage = finder.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
    target.txtPriceTotle = finder.findRequiredViewAsType(source, R.id.txtPriceTotle, "field 'txtPriceTotle'", TextView.class);
    target.txtDiscount = finder.findRequiredViewAsType(source, R.id.txtDiscount, "field 'txtDiscount'", TextView.class);
    target.txtTranPrice = finder.findRequiredViewAsType(source, R.id.txtTranPrice, "field 'txtTranPrice'", TextView.class);
    target.txtPayAmount = finder.findRequiredViewAsType(source, R.id.txtPayAmount, "field 'txtPayAmount'", TextView.class);
    target.txtCreateTime = finder.findRequiredViewAsType(source, R.id.txtCreateTime, "field 'txtCreateTime'", TextView.class);
    target.txtPayTime = finder.findRequiredViewAsType(source, R.id.txtPayTime, "field 'txtPayTime'", TextView.class);
    target.txtDeliverTime = finder.findRequiredViewAsType(source, R.id.txtDeliverTime, "field 'txtDeliverTime'", TextView.class);
    target.txtFinishTime = finder.findRequiredViewAsType(source, R.id.txtFinishTime, "field 'txtFinishTime'", TextView.class);
    // The buttons and the bottom LinearLayout are checked against their own classes, so changing
    // one of them in the layout needs the same change here and in the activity.
    target.btnCancelOrder = finder.findRequiredViewAsType(source, R.id.btnCancelOrder, "field 'btnCancelOrder'", Button.class);
    target.btnLogistics = finder.findRequiredViewAsType(source, R.id.btnLogistics, "field 'btnLogistics'", Button.class);
    target.btnAffirmApply = finder.findRequiredViewAsType(source, R.id.btnAffirmApply, "field 'btnAffirmApply'", Button.class);
    target.btnCompleteReturn = finder.findRequiredViewAsType(source, R.id.btnCompleteReturn, "field 'btnCompleteReturn'", Button.class);
    target.btnProPublic = finder.findRequiredViewAsType(source, R.id.btnProPublic, "field 'btnProPublic'", Button.class);
    target.layOrderBottom = finder.findRequiredViewAsType(source, R.id.layOrderBottom, "field 'layOrderBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated call fails here instead of writing
    // fields of a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any access to these fields in the activity sees null, so the
    // activity must not touch its views once unbound.
    target.txtTitle = null;
    target.txtOrderNo = null;
    target.txtOrderState = null;
    target.txtLogistics = null;
    target.txtRecipient = null;
    target.txtPhoneNum = null;
    target.txtAddress = null;
    target.listView = null;
    target.txtCashBack = null;
    target.txtInvoice = null;
    target.txtMessage = null;
    target.txtPriceTotle = null;
    target.txtDiscount = null;
    target.txtTranPrice = null;
    target.txtPayAmount = null;
    target.txtCreateTime = null;
    target.txtPayTime = null;
    target.txtDeliverTime = null;
    target.txtFinishTime = null;
    target.btnCancelOrder = null;
    target.btnLogistics = null;
    target.btnAffirmApply = null;
    target.btnCompleteReturn = null;
    target.btnProPublic = null;
    target.layOrderBottom = null;

    this.target = null;
  }
}
