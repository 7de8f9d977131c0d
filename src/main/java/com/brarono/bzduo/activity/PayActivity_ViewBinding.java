/*
 * Wires PayActivity's views on top of the base binding. The constructor fills three public view
 * fields of the activity and sends taps on three other views to the single clickPay method. It
 * keeps those three views so unbind can clear their listeners. Every id must exist in the layout,
 * or the constructor throws.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity_ViewBinding;

/**
 * Binds gv_product and the two choice images, and sends taps on rl_ali, rl_wx and tv_pay to
 * clickPay.
 */
public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PayActivity target;

  public View aliView;

  public View wxView;

  public View payView;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The target's fields are assigned directly from here, so they must stay public or
    // package-visible.
    target.gv_product = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gv_product'", GridView.class);
    target.img_chooseAli = Utils.findRequiredViewAsType(source, R.id.img_chooseAli, "field 'img_chooseAli'", ImageView.class);
    target.img_chooseWx = Utils.findRequiredViewAsType(source, R.id.img_chooseWx, "field 'img_chooseWx'", ImageView.class);
    // All three views share clickPay, which receives the tapped view, so the view's id is the only
    // thing that tells rl_ali, rl_wx and tv_pay apart.
    view = Utils.findRequiredView(source, R.id.rl_ali, "method 'clickPay'");
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'clickPay'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'clickPay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_product = null;
    target.img_chooseAli = null;
    target.img_chooseWx = null;

    // The listeners capture target, so clearing them stops the views from keeping the activity
    // reachable.
    aliView.setOnClickListener(null);
    aliView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    payView.setOnClickListener(null);
    payView = null;

    super.unbind();
  }
}
