/*
 * Binds the two sliders and the volume label onto TransparentSettingActivity and sends taps on the
 * confirm view to clickSetting through a debouncing listener. The slider listeners that the
 * activity registers itself are not touched here. unbind() removes only the confirm listener,
 * nulls the three fields, and throws if run twice.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity_ViewBinding;

public class TransparentSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  public TransparentSettingActivity target;

  /**
   * Held so unbind() can detach the listener, which keeps a reference to the activity.
   */
  public View settingView;

  @UiThread
  public TransparentSettingActivity_ViewBinding(TransparentSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.sb_transparent = Utils.findRequiredViewAsType(source, R.id.sb_transparent, "field 'sb_transparent'", SeekBar.class);
    target.sb_volume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sb_volume'", SeekBar.class);
    target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'clickSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransparentSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb_transparent = null;
    target.sb_volume = null;
    target.tv_volume = null;

    settingView.setOnClickListener(null);
    settingView = null;

    // Parent bindings are released after this class's own.
    super.unbind();
  }
}
