/*
 * Binds the document screen's single text view onto TextShowActivity. unbind() clears it once,
 * then lets the parent binding release its own views, and throws if called again.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity_ViewBinding;

public class TextShowActivity_ViewBinding extends BaseActivity_ViewBinding {
  public TextShowActivity target;

  @UiThread
  public TextShowActivity_ViewBinding(TextShowActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks tv_content or if that view is not a TextView.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    TextShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;

    super.unbind();
  }
}
