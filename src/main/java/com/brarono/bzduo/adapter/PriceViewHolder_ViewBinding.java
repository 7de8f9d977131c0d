/*
 * Fills a PriceViewHolder's four view fields from a source view and clears them again. Unlike the
 * activity bindings, it has no base class and sets no listeners, so unbind only drops references.
 */
package com.brarono.bzduo.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.brarono.bzduo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * All four views are bound in the constructor, and unbind may succeed only once.
 */
public class PriceViewHolder_ViewBinding implements Unbinder {
  public PriceViewHolder target;

  @UiThread
  public PriceViewHolder_ViewBinding(PriceViewHolder target, View source) {
    // The target is kept so unbind can null its fields later.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.tv_priceName = Utils.findRequiredViewAsType(source, R.id.tv_priceName, "field 'tv_priceName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.tv_original = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tv_original'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceViewHolder target = this.target;
    // The target is nulled first, so a second unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared through the local variable, since this.target is already null at this
    // point.
    target.tv_priceName = null;
    target.tv_price = null;
    target.rl_content = null;
    target.tv_original = null;
  }
}
