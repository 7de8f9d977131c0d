/*
 * Wires the settings screen's views into SettingActivity and routes clicks on eight views to the
 * activity's single clickMenu(View) handler, so that handler must tell the clicks apart by the
 * view it receives. The constructor looks up each view in the source tree. It stores the image and
 * text views on the activity and keeps the clickable views in fields here. unbind() later uses
 * those fields to detach each listener and clear each reference, and it may run only once per
 * binding.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled first in unbind(), so a non-null value means the bindings
   * are still live.
   */
  public SettingActivity target;

  /**
   * Each View field holds a clickable view only so unbind() can remove its listener; the anonymous
   * listeners capture the activity, so a view left holding one would keep the activity reachable.
   */
  public View contactView;

  public View loginOutView;

  public View menuItem1View;

  public View menuItem3View;

  public View menuItem5View;

  public View menuItem6View;

  public View menuItem4View;

  public View menuItem2View;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // The parent's bindings are made before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this lookup throw, and the quoted text names
    // the field in the error message.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'clickMenu'");
    Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    contactView = view;
    // The debouncing listener drops rapid repeat clicks before they reach clickMenu.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_loginOut, "field 'tv_loginOut' and method 'clickMenu'");
    target.tv_loginOut = Utils.castView(view, R.id.tv_loginOut, "field 'tv_loginOut'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    // The menu items set no field on the activity; they exist here only as click sources.
    view = Utils.findRequiredView(source, R.id.menu_item1, "method 'clickMenu'");
    menuItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item3, "method 'clickMenu'");
    menuItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item5, "method 'clickMenu'");
    menuItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item6, "method 'clickMenu'");
    menuItem6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item4, "method 'clickMenu'");
    menuItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item2, "method 'clickMenu'");
    menuItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Checking and then nulling target first makes a second unbind() fail at once with a clear
    // message instead of running the clears again on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.tv_nickName = null;
    target.tv_id = null;
    target.img_switch = null;
    target.tv_loginOut = null;

    // Listeners are removed before the fields are nulled, because the field is the only handle
    // left to the view.
    contactView.setOnClickListener(null);
    contactView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    menuItem1View.setOnClickListener(null);
    menuItem1View = null;
    menuItem3View.setOnClickListener(null);
    menuItem3View = null;
    menuItem5View.setOnClickListener(null);
    menuItem5View = null;
    menuItem6View.setOnClickListener(null);
    menuItem6View = null;
    menuItem4View.setOnClickListener(null);
    menuItem4View = null;
    menuItem2View.setOnClickListener(null);
    menuItem2View = null;

    // The parent's unbind() runs last, after this class's own references are released.
    super.unbind();
  }
}
