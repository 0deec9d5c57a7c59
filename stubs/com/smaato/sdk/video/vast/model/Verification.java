// Stand-in for the Smaato SDK's Verification: its Builder keeps what it is given.
package com.smaato.sdk.video.vast.model;

public final class Verification {
    public static final class Builder {
        public String vendor;

        public Builder setVendor(String vendor) {
            this.vendor = vendor;
            return this;
        }
    }
}
