/*
 * Fills IndexActivity's @BindView fields when constructed and clears them in unbind. Each lookup
 * finds its id in source and casts the view to the field's type, and unbind sets every field and
 * then target to null so the activity no longer holds the views.
 */
package com.obtario.seller;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.CircleImageView;

public class IndexActivity_ViewBinding<T extends IndexActivity> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  public IndexActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with the quoted field name when its id is missing from the layout or its
    // view has another type; a failure part way leaves the later fields unset.
    target.ivCenterIcon = finder.findRequiredViewAsType(source, R.id.ivCenterIcon, "field 'ivCenterIcon'", CircleImageView.class);
    target.txtUserName = finder.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtDaySell = finder.findRequiredViewAsType(source, R.id.txtDaySell, "field 'txtDaySell'", TextView.class);
    target.txtOPList = finder.findRequiredViewAsType(source, R.id.txtOPList, "field 'txtOPList'", TextView.class);
    target.txtDayList = finder.findRequiredViewAsType(source, R.id.txtDayList, "field 'txtDayList'", TextView.class);
    target.txtServiceList = finder.findRequiredViewAsType(source, R.id.txtServiceList, "field 'txtServiceList'", TextView.class);
    target.txtPManager = finder.findRequiredViewAsType(source, R.id.txtPManager, "field 'txtPManager'", TextView.class);
    target.txtOrderManager = finder.findRequiredViewAsType(source, R.id.txtOrderManager, "field 'txtOrderManager'", TextView.class);
    target.txtLieShang = finder.findRequiredViewAsType(source, R.id.txtLieShang, "field 'txtLieShang'", TextView.class);
    target.txtDistribution = finder.findRequiredViewAsType(source, R.id.txtDistribution, "field 'txtDistribution'", TextView.class);
    target.txtSellerInfo = finder.findRequiredViewAsType(source, R.id.txtSellerInfo, "field 'txtSellerInfo'", TextView.class);
    target.txtSetting = finder.findRequiredViewAsType(source, R.id.txtSetting, "field 'txtSetting'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws if unbind is called again after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCenterIcon = null;
    target.txtUserName = null;
    target.txtDaySell = null;
    target.txtOPList = null;
    target.txtDayList = null;
    target.txtServiceList = null;
    target.txtPManager = null;
    target.txtOrderManager = null;
    target.txtLieShang = null;
    target.txtDistribution = null;
    target.txtSellerInfo = null;
    target.txtSetting = null;

    // Clearing target last is what makes a second unbind throw.
    this.target = null;
  }
}
