/*
 * Assigns the two title views of an order header holder from the source, checking each by id and
 * type, and nulls them on unbind. target is cleared last, so unbinding twice throws instead of
 * running twice.
 */
package com.obtario.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

public class OrderCommonAdapter$GroupHolder_ViewBinding<T extends OrderCommonAdapter.GroupHolder> implements Unbinder {
  protected T target;

  public OrderCommonAdapter$GroupHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtNavRight = finder.findRequiredViewAsType(source, R.id.txtNavRight, "field 'txtNavRight'", TextView.class);
    target.txtNavTitle = finder.findRequiredViewAsType(source, R.id.txtNavTitle, "field 'txtNavTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtNavRight = null;
    target.txtNavTitle = null;

    this.target = null;
  }
}
