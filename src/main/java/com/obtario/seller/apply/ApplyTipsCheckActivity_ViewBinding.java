/*
 * Stores the title, back arrow, tip text, failure text, serial number text and submit button of an
 * ApplyTipsCheckActivity in its fields, and sets them to null on unbind. The lookups run once, in
 * the constructor, so the layout must already be set. The activity's onCreate reads txtCheckTip,
 * txtCheckFail and btnSubmit straight after binding, so these fields must be filled before that
 * code runs.
 */
package com.obtario.seller.apply;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

public class ApplyTipsCheckActivity_ViewBinding<T extends ApplyTipsCheckActivity> implements Unbinder {
  protected T target;

  public ApplyTipsCheckActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the ID is absent or the view has another type, and the quoted
    // field name labels that error.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.txtCheckTip = finder.findRequiredViewAsType(source, R.id.txtCheckTip, "field 'txtCheckTip'", TextView.class);
    target.txtCheckFail = finder.findRequiredViewAsType(source, R.id.txtCheckFail, "field 'txtCheckFail'", TextView.class);
    target.txtSerialNum = finder.findRequiredViewAsType(source, R.id.txtSerialNum, "field 'txtSerialNum'", TextView.class);
    target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of unbind, calling unbind a second time throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any later callback that touches the views, such as onDetial setting
    // text, would hit null fields.
    target.txtTitle = null;
    target.ivBack = null;
    target.txtCheckTip = null;
    target.txtCheckFail = null;
    target.txtSerialNum = null;
    target.btnSubmit = null;

    this.target = null;
  }
}
