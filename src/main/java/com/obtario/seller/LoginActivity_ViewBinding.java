/*
 * Fills LoginActivity's title, back icon and two input fields from source when constructed, and
 * nulls them in unbind.
 */
package com.obtario.seller;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.ClearEditTextView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The field etxtUserName is bound to id cUserName, and etxtUserPwd to cUserPwd; the quoted
    // name is the field's own, used in the failure message.
    target.etxtUserName = finder.findRequiredViewAsType(source, R.id.cUserName, "field 'etxtUserName'", ClearEditTextView.class);
    target.etxtUserPwd = finder.findRequiredViewAsType(source, R.id.cUserPwd, "field 'etxtUserPwd'", ClearEditTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.ivBack = null;
    target.etxtUserName = null;
    target.etxtUserPwd = null;

    this.target = null;
  }
}
