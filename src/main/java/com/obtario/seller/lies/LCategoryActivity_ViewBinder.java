/*
 * Creates the view binding for an LCategoryActivity, passing it the activity, the view finder and
 * the view source; the returned Unbinder clears those fields later.
 */
package com.obtario.seller.lies;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LCategoryActivity_ViewBinder implements ViewBinder<LCategoryActivity> {
  @Override
  public Unbinder bind(Finder finder, LCategoryActivity target, Object source) {
    return new LCategoryActivity_ViewBinding<>(target, finder, source);
  }
}
