/*
 * Butter Knife binding for LieCreateActivity: the constructor finds each @BindView view by id in
 * source and assigns it to the matching field of the target, and unbind sets those fields back to
 * null. The binding keeps the target until it is unbound.
 */
package com.obtario.seller.lies;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.app.view.UIScrollViewNestGridView;
import com.obtario.seller.R;

// Generated code from Butter Knife. Do not modify!
public class LieCreateActivity_ViewBinding<T extends LieCreateActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed: a view missing from the layout, or of another class, fails
   * here, and the quoted field name is used in that error.
   */
  public LieCreateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.etxtProductName = finder.findRequiredViewAsType(source, R.id.etxtProductName, "field 'etxtProductName'", EditText.class);
    target.etxtProNum = finder.findRequiredViewAsType(source, R.id.etxtProNum, "field 'etxtProNum'", EditText.class);
    target.txtCategory = finder.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.txtProBrand = finder.findRequiredViewAsType(source, R.id.txtProBrand, "field 'txtProBrand'", TextView.class);
    target.rlayColor = finder.findRequiredViewAsType(source, R.id.rlayColor, "field 'rlayColor'", RelativeLayout.class);
    target.txtColorName = finder.findRequiredViewAsType(source, R.id.txtColorName, "field 'txtColorName'", TextView.class);
    target.txtColor = finder.findRequiredViewAsType(source, R.id.txtColor, "field 'txtColor'", TextView.class);
    target.txtSizeName = finder.findRequiredViewAsType(source, R.id.txtSizeName, "field 'txtSizeName'", TextView.class);
    target.rlaySize = finder.findRequiredViewAsType(source, R.id.rlaySize, "field 'rlaySize'", RelativeLayout.class);
    target.txtSize = finder.findRequiredViewAsType(source, R.id.txtSize, "field 'txtSize'", TextView.class);
    target.ivProTop = finder.findRequiredViewAsType(source, R.id.ivProTop, "field 'ivProTop'", ImageView.class);
    target.appGridView = finder.findRequiredViewAsType(source, R.id.appGridView, "field 'appGridView'", UIScrollViewNestGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.etxtProductName = null;
    target.etxtProNum = null;
    target.txtCategory = null;
    target.txtProBrand = null;
    target.rlayColor = null;
    target.txtColorName = null;
    target.txtColor = null;
    target.txtSizeName = null;
    target.rlaySize = null;
    target.txtSize = null;
    target.ivProTop = null;
    target.appGridView = null;

    // Clearing the reference lets the activity be released and marks this binding as used up.
    this.target = null;
  }
}
