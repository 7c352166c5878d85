/*
 * Fills ModifyPwdActivity's title, service and three password fields from the layout when built,
 * and nulls them again on unbind. It holds the target between the two calls.
 */
package com.obtario.seller;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.ClearEditTextView;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder {
  protected T target;

  public ModifyPwdActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent or the view has another
    // type, naming the field from the description string.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtService = finder.findRequiredViewAsType(source, R.id.txtService, "field 'txtService'", TextView.class);
    target.etxtOldPwd = finder.findRequiredViewAsType(source, R.id.etxtOldPwd, "field 'etxtOldPwd'", ClearEditTextView.class);
    target.etxtUserPwd = finder.findRequiredViewAsType(source, R.id.etxtUserPwd, "field 'etxtUserPwd'", ClearEditTextView.class);
    target.etxtResetPwd = finder.findRequiredViewAsType(source, R.id.etxtResetPwd, "field 'etxtResetPwd'", ClearEditTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails fast, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtService = null;
    target.etxtOldPwd = null;
    target.etxtUserPwd = null;
    target.etxtResetPwd = null;

    this.target = null;
  }
}
