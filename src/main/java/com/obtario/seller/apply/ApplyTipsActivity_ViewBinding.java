/*
 * Stores the title text view and back arrow of an ApplyTipsActivity in its fields and sets them to
 * null on unbind. A lookup throws if its view is missing or has the wrong type.
 */
package com.obtario.seller.apply;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

public class ApplyTipsActivity_ViewBinding<T extends ApplyTipsActivity> implements Unbinder {
  protected T target;

  public ApplyTipsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind sets target to null, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.ivBack = null;

    this.target = null;
  }
}
