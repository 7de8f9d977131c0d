/*
 * Connects a BecomeVipActivity to its layout. The constructor looks up each required view by id,
 * stores the ones the activity keeps in its fields, and hooks the pay buttons, tv_commit and
 * img_back to clickButtons or clickBack through debouncing click listeners. The clickable views
 * are also kept here so that unbind can null the activity's fields and then detach their
 * listeners. unbind works only once.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarono.bzduo.R;
import com.brarono.bzduo.widget.PayButtonView;

public class BecomeVipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as already cleared.
   */
  public BecomeVipActivity target;

  public View viewWxPayButton;

  public View viewAliPayButton;

  public View viewCommit;

  public View viewBack;

  @UiThread
  public BecomeVipActivity_ViewBinding(final BecomeVipActivity target, View source) {
    this.target = target;

    View view;
    Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws when the id is absent from source, with the quoted field and method
    // names in its message. A layout that lacks a view therefore fails during binding rather than
    // later.
    view = Utils.findRequiredView(source, R.id.wx_payButton, "field 'wxPayButton' and method 'clickButtons'");
    target.wxPayButton = Utils.castView(view, R.id.wx_payButton, "field 'wxPayButton'", PayButtonView.class);
    viewWxPayButton = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable post queued by the previous click. A quick double tap therefore calls
    // clickButtons once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_payButton, "field 'aliPayButton' and method 'clickButtons'");
    target.aliPayButton = Utils.castView(view, R.id.ali_payButton, "field 'aliPayButton'", PayButtonView.class);
    viewAliPayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'clickButtons'");
    Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.gv_vipPower = Utils.findRequiredViewAsType(source, R.id.gv_vip_power, "field 'gv_vipPower'", GridView.class);
    // img_back has no field in the activity; this binding keeps it only in viewBack so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field so that a repeated call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.wxPayButton = null;
    target.aliPayButton = null;
    target.gv_vipPower = null;

    // Removing each listener drops its hold on the activity through target.
    viewWxPayButton.setOnClickListener(null);
    viewWxPayButton = null;
    viewAliPayButton.setOnClickListener(null);
    viewAliPayButton = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
