/*
 * Looks up ApplyRefuseActivity's title, back and reason views from the source through the Finder,
 * and clears them again later. Each lookup is required, so a missing id or a view of another type
 * fails during bind. unbind nulls the three fields and its own target, so a second unbind throws.
 */
package com.obtario.seller.apply;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

/**
 * Binds and clears the title, back and reason views of ApplyRefuseActivity.
 */
public class ApplyRefuseActivity_ViewBinding<T extends ApplyRefuseActivity> implements Unbinder {
  protected T target;

  public ApplyRefuseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.txtRefuseContent = finder.findRequiredViewAsType(source, R.id.txtRefuseContent, "field 'txtRefuseContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.ivBack = null;
    target.txtRefuseContent = null;

    this.target = null;
  }
}
