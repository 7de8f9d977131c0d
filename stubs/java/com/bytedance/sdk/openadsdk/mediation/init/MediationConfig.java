/* Stand-in for the Pangle (CSJ) ad SDK, which is not served from Maven Central: initialisation succeeds, no ad is ever shown. */
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {
    public final MediationConfigUserInfoForSegment userInfoForSegment;

    MediationConfig(MediationConfigUserInfoForSegment segment) {
        userInfoForSegment = segment;
    }

    public static class Builder {
        MediationConfigUserInfoForSegment segment;

        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment segment) {
            this.segment = segment;
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(segment);
        }
    }
}
