/*
 * Assigns RegistActivity's eight bound views from the layout in the constructor and sets the same
 * eight fields back to null in unbind. It holds the activity in target in between.
 */
package com.obtario.seller;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.ClearEditTextView;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  protected T target;

  public RegistActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: a missing id or wrong view type makes ButterKnife throw, with the quoted
    // field name in its message, so a successful bind leaves no view null.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.btnValCode = finder.findRequiredViewAsType(source, R.id.btnValCode, "field 'btnValCode'", Button.class);
    target.etxtPhoneNum = finder.findRequiredViewAsType(source, R.id.etxtPhoneNum, "field 'etxtPhoneNum'", ClearEditTextView.class);
    target.etxtValCode = finder.findRequiredViewAsType(source, R.id.etxtValCode, "field 'etxtValCode'", ClearEditTextView.class);
    target.etxtUserPwd = finder.findRequiredViewAsType(source, R.id.etxtUserPwd, "field 'etxtUserPwd'", ClearEditTextView.class);
    target.txtService = finder.findRequiredViewAsType(source, R.id.txtService, "field 'txtService'", TextView.class);
    target.radioProtocol = finder.findRequiredViewAsType(source, R.id.radioProtocol, "field 'radioProtocol'", CheckBox.class);
    target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.btnValCode = null;
    target.etxtPhoneNum = null;
    target.etxtValCode = null;
    target.etxtUserPwd = null;
    target.txtService = null;
    target.radioProtocol = null;
    target.btnSubmit = null;

    // Dropping the reference releases the activity and arms the check above.
    this.target = null;
  }
}
