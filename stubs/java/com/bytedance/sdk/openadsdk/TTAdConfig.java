/* Stand-in for the Pangle (CSJ) ad SDK, which is not served from Maven Central: initialisation succeeds, no ad is ever shown. */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public class TTAdConfig {
    public final String appId;
    public final String appName;
    public final boolean debug;
    public final boolean useMediation;
    public final MediationConfig mediationConfig;

    TTAdConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        debug = b.debug;
        useMediation = b.useMediation;
        mediationConfig = b.mediationConfig;
    }

    public static class Builder {
        String appId;
        String appName;
        boolean debug;
        boolean useMediation;
        MediationConfig mediationConfig;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            this.useMediation = useMediation;
            return this;
        }

        public Builder setMediationConfig(MediationConfig mediationConfig) {
            this.mediationConfig = mediationConfig;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
