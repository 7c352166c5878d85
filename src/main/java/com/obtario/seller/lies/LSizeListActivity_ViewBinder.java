/*
 * Creates the view binding for an LSizeListActivity from the finder and source; the returned
 * Unbinder clears the fields later.
 */
package com.obtario.seller.lies;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LSizeListActivity_ViewBinder implements ViewBinder<LSizeListActivity> {
  @Override
  public Unbinder bind(Finder finder, LSizeListActivity target, Object source) {
    return new LSizeListActivity_ViewBinding<>(target, finder, source);
  }
}
