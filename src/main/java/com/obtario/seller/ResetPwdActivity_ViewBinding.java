/*
 * Assigns ResetPwdActivity's seven bound views, including both password fields, when constructed
 * and nulls the same seven in unbind. target keeps the activity until then.
 */
package com.obtario.seller;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.ClearEditTextView;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  protected T target;

  public ResetPwdActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is required: ButterKnife throws, naming the field from the description, if the id
    // is missing or the type differs, so the activity can use them unchecked.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtService = finder.findRequiredViewAsType(source, R.id.txtService, "field 'txtService'", TextView.class);
    target.btnValCode = finder.findRequiredViewAsType(source, R.id.btnValCode, "field 'btnValCode'", Button.class);
    target.etxtUserPwd = finder.findRequiredViewAsType(source, R.id.etxtUserPwd, "field 'etxtUserPwd'", ClearEditTextView.class);
    target.etxtResetPwd = finder.findRequiredViewAsType(source, R.id.etxtResetPwd, "field 'etxtResetPwd'", ClearEditTextView.class);
    target.etxtPhoneNum = finder.findRequiredViewAsType(source, R.id.etxtPhoneNum, "field 'etxtPhoneNum'", ClearEditTextView.class);
    target.etxtValCode = finder.findRequiredViewAsType(source, R.id.etxtValCode, "field 'etxtValCode'", ClearEditTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtService = null;
    target.btnValCode = null;
    target.etxtUserPwd = null;
    target.etxtResetPwd = null;
    target.etxtPhoneNum = null;
    target.etxtValCode = null;

    // Clearing target lets the activity be collected and makes a repeated unbind throw.
    this.target = null;
  }
}
