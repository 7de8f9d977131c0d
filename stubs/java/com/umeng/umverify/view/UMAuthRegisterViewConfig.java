// Stand-in for the Umeng one-click phone login SDK (com.umeng.umverify), which is not served:
// a custom view to add to the authorization page, with its click callback.
package com.umeng.umverify.view;

import android.view.View;

import com.umeng.umverify.listener.UMCustomInterface;

public class UMAuthRegisterViewConfig {
    public View view;
    public UMCustomInterface customInterface;

    public static class Builder {
        private final UMAuthRegisterViewConfig config = new UMAuthRegisterViewConfig();

        public Builder setView(View view) {
            config.view = view;
            return this;
        }

        public Builder setCustomInterface(UMCustomInterface customInterface) {
            config.customInterface = customInterface;
            return this;
        }

        public UMAuthRegisterViewConfig build() {
            return config;
        }
    }
}
