/*
 * Binds a MediaFragment to its inflated layout through ButterKnife. The constructor finds the
 * pager, the refresh layout and two RelativeLayouts, stores them in the fragment's fields, and
 * sends taps on both RelativeLayouts to the fragment's clickView. unbind undoes all of this and
 * can run only once per binding.
 */
package com.brarono.bzduo.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarono.bzduo.R;

public class MediaFragment_ViewBinding implements Unbinder {
  public MediaFragment target;

  /**
   * Kept here, apart from the fragment's field, so that unbind can still remove the listener after
   * the fragment field has been nulled.
   */
  public View viewSetDesktop;

  public View viewSetLock;

  @UiThread
  public MediaFragment_ViewBinding(final MediaFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // ButterKnife reports this description string if the id is missing from source. Lookups run in
    // order, so a missing view stops the binding of everything after it.
    view = Utils.findRequiredView(source, R.id.rl_setDesktop, "field 'rl_setDesktop' and method 'clickView'");
    target.rl_setDesktop = Utils.castView(view, R.id.rl_setDesktop, "field 'rl_setDesktop'", RelativeLayout.class);
    viewSetDesktop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setLock, "field 'rl_setLock' and method 'clickView'");
    target.rl_setLock = Utils.castView(view, R.id.rl_setLock, "field 'rl_setLock'", RelativeLayout.class);
    viewSetLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaFragment target = this.target;
    // Clearing target first makes a second unbind call fail here, before it can touch views that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.swipeRefreshLayout = null;
    target.rl_setDesktop = null;
    target.rl_setLock = null;

    viewSetDesktop.setOnClickListener(null);
    viewSetDesktop = null;
    viewSetLock.setOnClickListener(null);
    viewSetLock = null;
  }
}
