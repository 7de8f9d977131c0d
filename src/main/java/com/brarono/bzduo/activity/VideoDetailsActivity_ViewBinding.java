/*
 * Binds the pager's RecyclerView onto VideoDetailsActivity. It implements Unbinder directly with
 * no parent binding, so unbind() only nulls that one field and throws if called a second time.
 */
package com.brarono.bzduo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarono.bzduo.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  public VideoDetailsActivity target;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
    this.target = target;

    // Throws if rv_page2 is missing or is not a RecyclerView.
    target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.rv_page2, "field 'rvPage2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPage2 = null;
  }
}
