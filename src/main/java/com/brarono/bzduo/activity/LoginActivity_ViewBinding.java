/*
 * Binds LoginActivity's login button on top of the base binding. The constructor finds tv_login,
 * which must exist, and sends its debounced taps to clickLogin. unbind undoes this once and then
 * lets the base class clear its own bindings.
 */
package com.brarono.bzduo.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity_ViewBinding;

/**
 * Sends taps on tv_login to clickLogin.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LoginActivity target;

  public View loginView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_login, "method 'clickLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The anonymous listener holds target, so clearing it stops a view that outlives the binding
    // from keeping the activity reachable.
    loginView.setOnClickListener(null);
    loginView = null;

    super.unbind();
  }
}
