/*
 * Connects a MineFragment to its layout through ButterKnife. Three views are stored in fragment
 * fields and made clickable, img_maker is stored with no listener, and five more views are only
 * made clickable. All nine listeners forward to clickMenu. The View references kept here let
 * unbind remove those listeners later, and unbind can run only once.
 */
package com.brarono.bzduo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarono.bzduo.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null first and uses that as its guard against repeated
   * calls.
   */
  public MineFragment target;

  public View viewBecomeVip;

  public View viewHead;

  public View viewNickName;

  public View viewCollect;

  public View viewAbout;

  public View viewClAbout;

  public View viewSuggestion;

  public View viewContact;

  public View viewVersion;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing or wrongly typed view is
    // reported against both uses.
    view = Utils.findRequiredView(source, R.id.img_becomeVip, "field 'img_becomeVip' and method 'clickMenu'");
    target.img_becomeVip = Utils.castView(view, R.id.img_becomeVip, "field 'img_becomeVip'", ImageView.class);
    viewBecomeVip = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    // clickMenu adds its own 1500 ms check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'clickMenu'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName' and method 'clickMenu'");
    target.tv_nickName = Utils.castView(view, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
    // img_maker gets neither a listener nor a View field here, so unbind only nulls it on the
    // fragment.
    target.img_maker = Utils.findRequiredViewAsType(source, R.id.img_maker, "field 'img_maker'", ImageView.class);
    // From here on, views are looked up only for clicks. The fragment has no fields for them, so
    // the View fields of this class are the only references that unbind can use to clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'clickMenu'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'clickMenu'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_about, "method 'clickMenu'");
    viewClAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggestion, "method 'clickMenu'");
    viewSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact, "method 'clickMenu'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_version, "method 'clickMenu'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
  }

  /**
   * Fragment fields are nulled before listeners are removed. Each saved view is non-null at this
   * point because the constructor assigns all nine before unbind can run.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_becomeVip = null;
    target.img_head = null;
    target.tv_nickName = null;
    target.img_maker = null;

    viewBecomeVip.setOnClickListener(null);
    viewBecomeVip = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewClAbout.setOnClickListener(null);
    viewClAbout = null;
    viewSuggestion.setOnClickListener(null);
    viewSuggestion = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
  }
}
