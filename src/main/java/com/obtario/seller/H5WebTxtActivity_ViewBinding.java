/*
 * Fills H5WebTxtActivity's two view fields from their ids in source when constructed, and nulls
 * them again in unbind.
 */
package com.obtario.seller;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class H5WebTxtActivity_ViewBinding<T extends H5WebTxtActivity> implements Unbinder {
  protected T target;

  public H5WebTxtActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or its view has another
    // type.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.webView = null;

    this.target = null;
  }
}
