/*
 * Assigns BrandEditActivity's bound view fields by looking each one up by id in the source and
 * casting it to the field's type. The same object clears those fields again on unbind.
 */
package com.obtario.seller.brand;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class BrandEditActivity_ViewBinding<T extends BrandEditActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a layout that lacks one of these ids fails here instead of leaving
   * a null field.
   */
  public BrandEditActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.etxtBrnadName = finder.findRequiredViewAsType(source, R.id.etxtBrnadName, "field 'etxtBrnadName'", EditText.class);
    target.etxtBrnadNameEn = finder.findRequiredViewAsType(source, R.id.etxtBrnadNameEn, "field 'etxtBrnadNameEn'", EditText.class);
    target.ivBrandLogo = finder.findRequiredViewAsType(source, R.id.ivBrandLogo, "field 'ivBrandLogo'", ImageView.class);
    target.etxtBrandDesc = finder.findRequiredViewAsType(source, R.id.etxtBrandDesc, "field 'etxtBrandDesc'", MaterialEditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.etxtBrnadName = null;
    target.etxtBrnadNameEn = null;
    target.ivBrandLogo = null;
    target.etxtBrandDesc = null;

    this.target = null;
  }
}
