/*
 * Assigns the activity's bannerView from the layout when constructed and clears it in unbind.
 * unbind works once: a second call finds target null and throws IllegalStateException.
 */
package com.obtario.seller;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.BannerLoopView;

/**
 * Binds the guide pages of GuidePageActivity.
 */
public class GuidePageActivity_ViewBinding<T extends GuidePageActivity> implements Unbinder {
  protected T target;

  public GuidePageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.bannerView = finder.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerLoopView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerView = null;

    this.target = null;
  }
}
