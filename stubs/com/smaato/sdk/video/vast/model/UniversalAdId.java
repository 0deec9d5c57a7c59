// Stand-in for the Smaato SDK's UniversalAdId: its Builder keeps what it is given.
package com.smaato.sdk.video.vast.model;

public final class UniversalAdId {
    public static final class Builder {
        public String idValue;

        public Builder setIdValue(String idValue) {
            this.idValue = idValue;
            return this;
        }
    }
}
