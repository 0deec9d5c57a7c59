// Stand-in for the Smaato SDK's CompanionAds: its Builder keeps what it is given.
package com.smaato.sdk.video.vast.model;

public final class CompanionAds {
    public static final class Builder {
        public Required required;

        public Builder setRequired(Required required) {
            this.required = required;
            return this;
        }
    }

    public enum Required {
    }
}
