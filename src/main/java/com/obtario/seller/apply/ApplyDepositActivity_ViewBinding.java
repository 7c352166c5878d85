/*
 * Fills ApplyDepositActivity's title, back icon, three account labels, amount label and serial
 * number box from the layout when constructed, and clears them on unbind. The target is stored so
 * that unbind can reach it, and it is dropped afterwards, so a second unbind throws
 * IllegalStateException.
 */
package com.obtario.seller.apply;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

/**
 * Binds and clears the seven view fields of ApplyDepositActivity.
 */
public class ApplyDepositActivity_ViewBinding<T extends ApplyDepositActivity> implements Unbinder {
  protected T target;

  public ApplyDepositActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is required and its type is checked; a missing id or a view of another class makes
    // construction throw before onCreate goes on.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.txtAccountName = finder.findRequiredViewAsType(source, R.id.txtAccountName, "field 'txtAccountName'", TextView.class);
    target.txtBankName = finder.findRequiredViewAsType(source, R.id.txtBankName, "field 'txtBankName'", TextView.class);
    target.txtBankAccount = finder.findRequiredViewAsType(source, R.id.txtBankAccount, "field 'txtBankAccount'", TextView.class);
    target.txtMoney = finder.findRequiredViewAsType(source, R.id.txtMoney, "field 'txtMoney'", TextView.class);
    target.etxtSerialNum = finder.findRequiredViewAsType(source, R.id.etxtSerialNum, "field 'etxtSerialNum'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.ivBack = null;
    target.txtAccountName = null;
    target.txtBankName = null;
    target.txtBankAccount = null;
    target.txtMoney = null;
    target.etxtSerialNum = null;

    // Clearing the target last marks this binding as used.
    this.target = null;
  }
}
