/*
 * Binds the suggestion screen's text box onto the activity and routes taps on the commit button to
 * clickCommit. unbind() must run only once; it removes that listener and clears both references
 * before the parent bindings are released.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity_ViewBinding;

public class SuggestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SuggestionActivity target;

  /**
   * Kept only so unbind() can detach the listener, which captures the activity.
   */
  public View commitView;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'clickCommit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    // A second unbind() throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;

    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
