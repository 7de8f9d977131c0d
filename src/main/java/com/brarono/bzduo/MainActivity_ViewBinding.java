/*
 * Wires MainActivity to its layout. The constructor looks up required views in the source view,
 * fills ll_bottom and the two five-view tab lists, and attaches debounced click listeners that
 * call the matching click method on the target. Each clicked view is kept in a field so unbind can
 * detach its listener. unbind clears the target's fields and listeners and may run once; a second
 * call throws IllegalStateException.
 */
package com.brarono.bzduo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    public MainActivity target;

    /**
     * These view fields hold the views that received listeners, kept so unbind can remove them.
     */
    public View viewGame;

    public View viewHome;

    public View viewStatic;

    public View viewCategory;

    public View viewRing;

    public View viewMine;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the source, so a layout lacking any
        // of these views fails at bind time; the string names the member in that error.
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_game, "field 'll_game' and method 'clickGame'");
        // The cast only checks that the view is a ConstraintLayout; llGame is not stored on the
        // target.
        ConstraintLayout llGame = Utils.castView(view, R.id.ll_game, "field 'll_game'", ConstraintLayout.class);
        this.viewGame = view;
        // DebouncingOnClickListener ignores taps that arrive before it re-enables itself, so a
        // quick burst of taps calls clickGame once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGame(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_game, "method 'clickHome'");
        this.viewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickHome(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_upload, "method 'clickStatic'");
        this.viewStatic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickStatic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my, "method 'clickCategory'");
        this.viewCategory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCategory(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shop, "method 'clickRing'");
        this.viewRing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRing(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine, "method 'clickMine'");
        this.viewMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMine(v);
            }
        });
        // Order here fixes the tab index used by selectTab: home, static, category, ring, mine.
        target.imageViews = Utils.listFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.iv_home_f, "field 'imageViews'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_static_f, "field 'imageViews'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_upload_f, "field 'imageViews'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_ring_f, "field 'imageViews'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_mine_f, "field 'imageViews'", ImageView.class));
        // listFilteringNull drops null entries, but each required lookup throws rather than
        // returning null, so both lists always hold all five views in the same order.
        target.textViews = Utils.listFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'textViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_static, "field 'textViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'textViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_ring, "field 'textViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'textViews'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_bottom = null;
        target.imageViews = null;
        target.textViews = null;

        // Listeners are removed before the fields are nulled so the views stop calling into the
        // activity.
        this.viewGame.setOnClickListener(null);
        this.viewGame = null;
        this.viewHome.setOnClickListener(null);
        this.viewHome = null;
        this.viewStatic.setOnClickListener(null);
        this.viewStatic = null;
        this.viewCategory.setOnClickListener(null);
        this.viewCategory = null;
        this.viewRing.setOnClickListener(null);
        this.viewRing = null;
        this.viewMine.setOnClickListener(null);
        this.viewMine = null;
    }
}
