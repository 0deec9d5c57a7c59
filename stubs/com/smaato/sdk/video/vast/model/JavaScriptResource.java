// Stand-in for the Smaato SDK's JavaScriptResource: its Builder keeps what it is given.
package com.smaato.sdk.video.vast.model;

public final class JavaScriptResource {
    public static final class Builder {
        public String browserOptional;

        public Builder setBrowserOptional(String browserOptional) {
            this.browserOptional = browserOptional;
            return this;
        }
    }
}
