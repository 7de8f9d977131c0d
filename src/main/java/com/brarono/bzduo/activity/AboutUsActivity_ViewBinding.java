/*
 * Binds tv_versionCode of an AboutUsActivity on top of the base activity binding, and clears it on
 * unbind, which may run only once per binding.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity_ViewBinding;

/**
 * Keeps its own target so this subclass can clear its field before the base binding releases its
 * own.
 */
public class AboutUsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tv_versionCode = Utils.findRequiredViewAsType(source, R.id.tv_versionCode, "field 'tv_versionCode'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_versionCode = null;

    super.unbind();
  }
}
