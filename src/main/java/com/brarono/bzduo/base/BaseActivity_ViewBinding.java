package com.brarono.bzduo.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarono.bzduo.R;

/**
 * Wires the title bar of BaseActivity; unbind may be called only once.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  public BaseActivity target;

  public View viewBack;

  public View viewRight;

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // The title bar views are still required to exist in the layout, though only tv_title is kept
    Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    Utils.findRequiredView(source, R.id.backBg, "field 'backBg'");
    Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_titleRight, "field 'tv_titleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClickBack'");
    viewBack = view;
    // Debounced, so a fast double tap does not call onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClickRight'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRight(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws; clearing target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    // Listeners are removed so the views stop holding a reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
