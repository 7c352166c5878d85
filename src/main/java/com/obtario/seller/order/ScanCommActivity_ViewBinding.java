/*
 * Binds six views of a ScanCommActivity layout to the activity's fields and later clears them. The
 * constructor resolves each id through the Finder as a required view of the stated type, so a
 * missing or wrongly typed view fails at bind time rather than turning up later as a null field.
 * unbind then nulls the same six fields and drops the target.
 */
package com.obtario.seller.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtario.seller.R;

public class ScanCommActivity_ViewBinding<T extends ScanCommActivity> implements Unbinder {
  protected T target;

  public ScanCommActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtScanResult = finder.findRequiredViewAsType(source, R.id.txtScanResult, "field 'txtScanResult'", TextView.class);
    target.btnScanAgain = finder.findRequiredViewAsType(source, R.id.btnScanAgain, "field 'btnScanAgain'", Button.class);
    target.ivScanLine = finder.findRequiredViewAsType(source, R.id.ivScanLine, "field 'ivScanLine'", ImageView.class);
    target.scanImage = finder.findRequiredViewAsType(source, R.id.scan_image, "field 'scanImage'", ImageView.class);
    target.rlayCaptureView = finder.findRequiredViewAsType(source, R.id.rlayCaptureView, "field 'rlayCaptureView'", RelativeLayout.class);
    target.rlayContainer = finder.findRequiredViewAsType(source, R.id.rlayContainer, "field 'rlayContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance throws here, because the first call already set the
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtScanResult = null;
    target.btnScanAgain = null;
    target.ivScanLine = null;
    target.scanImage = null;
    target.rlayCaptureView = null;
    target.rlayContainer = null;

    this.target = null;
  }
}
