/*
 * Hands ButterKnife a binding for GuidePageActivity: bind builds a GuidePageActivity_ViewBinding
 * from target, finder and source, returned as its Unbinder.
 */
package com.obtario.seller;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuidePageActivity_ViewBinder implements ViewBinder<GuidePageActivity> {
  @Override public Unbinder bind(Finder finder, GuidePageActivity target, Object source) {
    return new GuidePageActivity_ViewBinding<>(target, finder, source);
  }
}
