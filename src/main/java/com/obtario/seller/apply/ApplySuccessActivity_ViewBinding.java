/*
 * Stores the title, back arrow and two action buttons of an ApplySuccessActivity in its fields,
 * and sets them back to null on unbind. Lookups need the layout to be in place already. Because
 * the target is set to null at the end of unbind, unbind may run only once.
 */
package com.obtario.seller.apply;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

public class ApplySuccessActivity_ViewBinding<T extends ApplySuccessActivity> implements Unbinder {
  protected T target;

  public ApplySuccessActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type, and the quoted field
    // name appears in that error message.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.btnAddBrand = finder.findRequiredViewAsType(source, R.id.btnAddBrand, "field 'btnAddBrand'", Button.class);
    target.btnGoHome = finder.findRequiredViewAsType(source, R.id.btnGoHome, "field 'btnGoHome'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once the first unbind has set target to null, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.ivBack = null;
    target.btnAddBrand = null;
    target.btnGoHome = null;

    this.target = null;
  }
}
