/*
 * Fills each @BindView field of ApplyStep1Activity by finding its id in source through the Finder,
 * and nulls them all again in unbind.
 */
package com.obtario.seller.apply;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

public class ApplyStep1Activity_ViewBinding<T extends ApplyStep1Activity> implements Unbinder {
  protected T target;

  public ApplyStep1Activity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has the wrong type, and the quoted
    // field name describes the view in that failure.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtBusiness_scope = finder.findRequiredViewAsType(source, R.id.txtBusiness_scope, "field 'txtBusiness_scope'", TextView.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radCompany = finder.findRequiredViewAsType(source, R.id.radCompany, "field 'radCompany'", RadioButton.class);
    target.radPersonal = finder.findRequiredViewAsType(source, R.id.radPersonal, "field 'radPersonal'", RadioButton.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the references lets the activity stop holding its views after unbinding.
    target.ivBack = null;
    target.txtTitle = null;
    target.txtBusiness_scope = null;
    target.radioGroup = null;
    target.radCompany = null;
    target.radPersonal = null;
    target.recyclerView = null;

    this.target = null;
  }
}
