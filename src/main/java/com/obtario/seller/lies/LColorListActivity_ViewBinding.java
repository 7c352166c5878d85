/*
 * Fills the four view fields of an LColorListActivity by id and clears them on unbind. The
 * constructor assigns each required view, cast to its field type, to the target. unbind nulls
 * those fields and then the target, so a second unbind throws.
 */
package com.obtario.seller.lies;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

public class LColorListActivity_ViewBinding<T extends LColorListActivity> implements Unbinder {
  protected T target;

  public LColorListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtRight = finder.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    // Both lists are required, so a layout lacking either id fails here rather than leaving a null
    // field.
    target.rclLeftView = finder.findRequiredViewAsType(source, R.id.rclLeftView, "field 'rclLeftView'", RecyclerView.class);
    target.rclRightView = finder.findRequiredViewAsType(source, R.id.rclRightView, "field 'rclRightView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtRight = null;
    target.rclLeftView = null;
    target.rclRightView = null;

    // Releasing the activity reference lets it be collected even while this Unbinder is held.
    this.target = null;
  }
}
