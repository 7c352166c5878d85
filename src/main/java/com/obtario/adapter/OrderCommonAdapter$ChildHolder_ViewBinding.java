/*
 * Fills each view field of an order commodity row holder by looking up its id in the source and
 * checking its type, then clears the fields on unbind. The binding keeps the holder in target
 * until unbind, and a second unbind finds target null and throws. The field name passed with each
 * lookup lets a missing or wrongly typed view be reported by name.
 */
package com.obtario.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

public class OrderCommonAdapter$ChildHolder_ViewBinding<T extends OrderCommonAdapter.ChildHolder> implements Unbinder {
  /**
   * This is the holder being bound; unbind sets it to null, which marks the binding as spent.
   */
  protected T target;

  public OrderCommonAdapter$ChildHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These lookups are required: a view missing from the layout, or of another type than the one
    // given, makes binding fail at once instead of leaving a null field.
    target.rlayItemView = finder.findRequiredViewAsType(source, R.id.rlayItemView, "field 'rlayItemView'", RelativeLayout.class);
    target.ivItemImg = finder.findRequiredViewAsType(source, R.id.ivItemImg, "field 'ivItemImg'", ImageView.class);
    target.txtItemName = finder.findRequiredViewAsType(source, R.id.txtItemName, "field 'txtItemName'", TextView.class);
    target.txtItemAttr = finder.findRequiredViewAsType(source, R.id.txtItemAttr, "field 'txtItemAttr'", TextView.class);
    target.txtItemCount = finder.findRequiredViewAsType(source, R.id.txtItemCount, "field 'txtItemCount'", TextView.class);
    target.txtItemPrice = finder.findRequiredViewAsType(source, R.id.txtItemPrice, "field 'txtItemPrice'", TextView.class);
    target.rlayItemBar = finder.findRequiredViewAsType(source, R.id.rlayItemBar, "field 'rlayItemBar'", RelativeLayout.class);
    target.txtTotalAccount = finder.findRequiredViewAsType(source, R.id.txtTotalAccount, "field 'txtTotalAccount'", TextView.class);
    target.rlayReturn = finder.findRequiredViewAsType(source, R.id.rlayReturn, "field 'rlayReturn'", RelativeLayout.class);
    target.txtState = finder.findRequiredViewAsType(source, R.id.txtState, "field 'txtState'", TextView.class);
    target.layToolBar = finder.findRequiredViewAsType(source, R.id.layToolBar, "field 'layToolBar'", LinearLayout.class);
    // The name btnDetial has to match the holder's field exactly, because the binding assigns to
    // it directly.
    target.btnDetial = finder.findRequiredViewAsType(source, R.id.btnDetial, "field 'btnDetial'", Button.class);
    target.btnApply = finder.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", Button.class);
    target.btnCancelOrder = finder.findRequiredViewAsType(source, R.id.btnCancelOrder, "field 'btnCancelOrder'", Button.class);
    target.btnLogistics = finder.findRequiredViewAsType(source, R.id.btnLogistics, "field 'btnLogistics'", Button.class);
    target.btnCompleteReturn = finder.findRequiredViewAsType(source, R.id.btnCompleteReturn, "field 'btnCompleteReturn'", Button.class);
    target.btnDeliver = finder.findRequiredViewAsType(source, R.id.btnDeliver, "field 'btnDeliver'", Button.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the null check and the clearing below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be released even while the holder object stays reachable.
    target.rlayItemView = null;
    target.ivItemImg = null;
    target.txtItemName = null;
    target.txtItemAttr = null;
    target.txtItemCount = null;
    target.txtItemPrice = null;
    target.rlayItemBar = null;
    target.txtTotalAccount = null;
    target.rlayReturn = null;
    target.txtState = null;
    target.layToolBar = null;
    target.btnDetial = null;
    target.btnApply = null;
    target.btnCancelOrder = null;
    target.btnLogistics = null;
    target.btnCompleteReturn = null;
    target.btnDeliver = null;

    // This is cleared last, so any later call fails on the check above.
    this.target = null;
  }
}
