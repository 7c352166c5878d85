/*
 * Resolves the four annotated views of OrderReturnActivity by id and type when constructed, and
 * nulls them on unbind. Because unbind clears the target after its first call, a second call
 * throws.
 */
package com.obtario.seller.order;

import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;
import com.rengwuxian.materialedittext.MaterialEditText;

// Generated code from Butter Knife. Do not modify!
public class OrderReturnActivity_ViewBinding<T extends OrderReturnActivity> implements Unbinder {
  protected T target;

  public OrderReturnActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtReason = finder.findRequiredViewAsType(source, R.id.txtReason, "field 'txtReason'", TextView.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The layout must hold a MaterialEditText at this id, or binding fails at this last lookup.
    target.etxtRefuseReason = finder.findRequiredViewAsType(source, R.id.etxtRefuseReason, "field 'etxtRefuseReason'", MaterialEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind stops here, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtReason = null;
    target.radioGroup = null;
    target.etxtRefuseReason = null;

    this.target = null;
  }
}
