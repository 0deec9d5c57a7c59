// Stand-in for the Smaato SDK's Creative: its Builder keeps what it is given.
package com.smaato.sdk.video.vast.model;

public final class Creative {
    public static final class Builder {
        public Integer sequence;

        public Builder setSequence(Integer sequence) {
            this.sequence = sequence;
            return this;
        }
    }
}
