/*
 * ButterKnife entry for IndexActivity: bind builds the binding, which fills the twelve view fields
 * and later clears them.
 */
package com.obtario.seller;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexActivity_ViewBinder implements ViewBinder<IndexActivity> {
  @Override public Unbinder bind(Finder finder, IndexActivity target, Object source) {
    return new IndexActivity_ViewBinding<>(target, finder, source);
  }
}
