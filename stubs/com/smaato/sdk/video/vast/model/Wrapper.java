// Stand-in for the Smaato SDK's Wrapper: its Builder keeps what it is given.
package com.smaato.sdk.video.vast.model;

public final class Wrapper {
    public static final class Builder {
        public Boolean followAdditionalWrappers;

        public Builder setFollowAdditionalWrappers(Boolean followAdditionalWrappers) {
            this.followAdditionalWrappers = followAdditionalWrappers;
            return this;
        }
    }
}
