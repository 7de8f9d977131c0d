/* Stand-in for the Pangle (CSJ) ad SDK, which is not served from Maven Central: initialisation succeeds, no ad is ever shown. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public final String codeId;

    AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public static class Builder {
        String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
