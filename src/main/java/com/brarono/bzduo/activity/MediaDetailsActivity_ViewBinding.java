/*
 * Binds MediaDetailsActivity on top of the base activity binding. The only lookup added here
 * checks that the layout has frameLayout. unbind rejects a second call and then releases the base
 * bindings.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity_ViewBinding;

public class MediaDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    public MediaDetailsActivity target;

    @UiThread
    public MediaDetailsActivity_ViewBinding(MediaDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // The result is not stored; the lookup only makes a layout without frameLayout fail at
        // bind time.
        Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MediaDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        super.unbind();
    }
}
