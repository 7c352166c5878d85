/*
 * Looks up sixteen views in an ApplyStep2Activity layout by resource ID and stores each one in the
 * matching field of the target. The unbind method clears them all again. The constructor does
 * every lookup at once, so the layout must already be set on the source when the binding is built.
 * The target reference also serves as the "still bound" flag, so unbind works once per binding.
 */
package com.obtario.seller.apply;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.UIBottomPopupView;
import com.obtario.seller.R;

public class ApplyStep2Activity_ViewBinding<T extends ApplyStep2Activity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  public ApplyStep2Activity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup throws if the ID is not found in the source or the view has a different
    // type. The quoted field name only labels that error. Lookups run in this order, so the first
    // missing view stops all later ones.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.etxtUserName = finder.findRequiredViewAsType(source, R.id.etxtUserName, "field 'etxtUserName'", EditText.class);
    target.etxtInitID = finder.findRequiredViewAsType(source, R.id.etxtInitID, "field 'etxtInitID'", EditText.class);
    target.etxtContactNum = finder.findRequiredViewAsType(source, R.id.etxtContactNum, "field 'etxtContactNum'", EditText.class);
    target.etxtSellerTitle = finder.findRequiredViewAsType(source, R.id.etxtSellerTitle, "field 'etxtSellerTitle'", EditText.class);
    target.txtArea = finder.findRequiredViewAsType(source, R.id.txtArea, "field 'txtArea'", TextView.class);
    target.etxtAddress = finder.findRequiredViewAsType(source, R.id.etxtAddress, "field 'etxtAddress'", EditText.class);
    target.etxtPostCode = finder.findRequiredViewAsType(source, R.id.etxtPostCode, "field 'etxtPostCode'", EditText.class);
    target.ivIdOne = finder.findRequiredViewAsType(source, R.id.ivIdOne, "field 'ivIdOne'", ImageView.class);
    target.ivIdTwo = finder.findRequiredViewAsType(source, R.id.ivIdTwo, "field 'ivIdTwo'", ImageView.class);
    target.layLicense = finder.findRequiredViewAsType(source, R.id.layLicense, "field 'layLicense'", LinearLayout.class);
    target.ivLicense = finder.findRequiredViewAsType(source, R.id.ivLicense, "field 'ivLicense'", ImageView.class);
    target.cBoxAgreement = finder.findRequiredViewAsType(source, R.id.cBoxAgreement, "field 'cBoxAgreement'", CheckBox.class);
    target.txtEnterApply = finder.findRequiredViewAsType(source, R.id.txtEnterApply, "field 'txtEnterApply'", TextView.class);
    // popBottom is the app's own popup view and is looked up and cast in the same way as the
    // platform widgets.
    target.popBottom = finder.findRequiredViewAsType(source, R.id.popBottom, "field 'popBottom'", UIBottomPopupView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the end of the first one set this.target to null, so each
    // binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every field to null drops the activity's references to its views, so any code that
    // reads these fields after unbind sees null.
    target.ivBack = null;
    target.txtTitle = null;
    target.etxtUserName = null;
    target.etxtInitID = null;
    target.etxtContactNum = null;
    target.etxtSellerTitle = null;
    target.txtArea = null;
    target.etxtAddress = null;
    target.etxtPostCode = null;
    target.ivIdOne = null;
    target.ivIdTwo = null;
    target.layLicense = null;
    target.ivLicense = null;
    target.cBoxAgreement = null;
    target.txtEnterApply = null;
    target.popBottom = null;

    this.target = null;
  }
}
