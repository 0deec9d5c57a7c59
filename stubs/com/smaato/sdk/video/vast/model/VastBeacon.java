// Stand-in for the Smaato SDK's VastBeacon: its Builder keeps what it is given.
package com.smaato.sdk.video.vast.model;

public final class VastBeacon {
    public static final class Builder {
        public String uri;

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }
    }
}
