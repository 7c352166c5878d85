/*
 * Creates the view binding for an LColorListActivity from the finder and source; the returned
 * Unbinder clears the fields later.
 */
package com.obtario.seller.lies;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LColorListActivity_ViewBinder implements ViewBinder<LColorListActivity> {
  @Override
  public Unbinder bind(Finder finder, LColorListActivity target, Object source) {
    return new LColorListActivity_ViewBinding<>(target, finder, source);
  }
}
