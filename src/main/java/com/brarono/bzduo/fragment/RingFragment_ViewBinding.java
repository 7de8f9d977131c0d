/*
 * Binds RingFragment's tab bar, pager and search icon to its layout, and unbind undoes it. The
 * constructor looks up each required view, sets the fragment's two view fields, and routes
 * search-icon clicks through a debouncing listener to clickSearch. unbind clears those fields and
 * the listener, and it can run only once per binding.
 */
package com.brarono.bzduo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brarono.bzduo.R;

public class RingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call finds it null and throws.
   */
  public RingFragment target;

  public View viewSearch;

  @UiThread
  public RingFragment_ViewBinding(final RingFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw IllegalStateException, naming the field or method, when the
    // layout lacks the id.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'clickSearch'");
    viewSearch = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener releases its captured reference to the fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
