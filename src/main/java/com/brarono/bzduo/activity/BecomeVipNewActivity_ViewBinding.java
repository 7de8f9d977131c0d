/*
 * Connects a BecomeVipNewActivity to its layout. The constructor finds each required view by id,
 * fills the activity's fields, and gives the two pay buttons, rl_discount, rl_cheap and ll_buy
 * debouncing click listeners that all forward to clickButtons. The clickable views are also kept
 * in this binding so that unbind can null the activity's fields and then detach every listener. A
 * binding can be unbound only once.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarono.bzduo.R;
import com.brarono.bzduo.widget.PayButtonView;

public class BecomeVipNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a repeated call.
   */
  public BecomeVipNewActivity target;

  public View viewWxPayButton;

  public View viewAliPayButton;

  public View viewDiscount;

  public View viewCheap;

  public View viewBuy;

  @UiThread
  public BecomeVipNewActivity_ViewBinding(final BecomeVipNewActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws when the id is missing from source, naming the field and method in
    // its message, so a layout mismatch fails during binding.
    view = Utils.findRequiredView(source, R.id.wx_payButton, "field 'wxPayButton' and method 'clickButtons'");
    target.wxPayButton = Utils.castView(view, R.id.wx_payButton, "field 'wxPayButton'", PayButtonView.class);
    viewWxPayButton = view;
    // Debouncing ignores clicks on any such view until the main thread runs the re-enable post
    // queued by the previous click, so a double tap on a pay button calls clickButtons once.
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
    // rl_discount is both an activity field and a click target. One lookup serves both, and
    // castView checks its type.
    view = Utils.findRequiredView(source, R.id.rl_discount, "field 'rl_discount' and method 'clickButtons'");
    target.rl_discount = Utils.castView(view, R.id.rl_discount, "field 'rl_discount'", RelativeLayout.class);
    viewDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    target.tv_discountDistance = Utils.findRequiredViewAsType(source, R.id.tv_discountDistance, "field 'tv_discountDistance'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.img_discountChoose = Utils.findRequiredViewAsType(source, R.id.img_discount_choose, "field 'img_discountChoose'", ImageView.class);
    target.tv_payDiscount = Utils.findRequiredViewAsType(source, R.id.tv_payDiscount, "field 'tv_payDiscount'", TextView.class);
    target.img_cheapChoose = Utils.findRequiredViewAsType(source, R.id.img_cheap_choose, "field 'img_cheapChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_cheap, "field 'rl_cheap' and method 'clickButtons'");
    target.rl_cheap = Utils.castView(view, R.id.rl_cheap, "field 'rl_cheap'", RelativeLayout.class);
    viewCheap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    // ll_buy is only a click target, so it has no activity field and is held only in viewBuy.
    view = Utils.findRequiredView(source, R.id.ll_buy, "method 'clickButtons'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeVipNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so that a second call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.wxPayButton = null;
    target.aliPayButton = null;
    target.rl_discount = null;
    target.tv_discountDistance = null;
    target.tv_price = null;
    target.img_discountChoose = null;
    target.tv_payDiscount = null;
    target.img_cheapChoose = null;
    target.rl_cheap = null;

    // Each stored click view loses its listener, which ends that listener's hold on the activity.
    viewWxPayButton.setOnClickListener(null);
    viewWxPayButton = null;
    viewAliPayButton.setOnClickListener(null);
    viewAliPayButton = null;
    viewDiscount.setOnClickListener(null);
    viewDiscount = null;
    viewCheap.setOnClickListener(null);
    viewCheap = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
