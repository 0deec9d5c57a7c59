// Stand-in for the Smaato SDK's InLine: its Builder keeps what it is given.
package com.smaato.sdk.video.vast.model;

public final class InLine {
    public static final class Builder {
        public String adTitle;

        public Builder setAdTitle(String adTitle) {
            this.adTitle = adTitle;
            return this;
        }
    }
}
