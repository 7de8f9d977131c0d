/*
 * Binds ll_number of a ContactUsActivity after the base activity binding has bound its own views,
 * and clears it once on unbind.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity_ViewBinding;

/**
 * Uses its own target so it can clear ll_number before the base binding releases its own fields.
 */
public class ContactUsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ContactUsActivity target;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
    super(target, source);
    this.target = target;

    target.ll_number = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'll_number'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    // A repeated unbind sees target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_number = null;

    super.unbind();
  }
}
