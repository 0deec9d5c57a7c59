// Stand-in for the Smaato SDK's MediaFileParser.
package com.smaato.sdk.video.vast.parser;

public final class MediaFileParser {
    private MediaFileParser() {
    }

    /** Ignores error. */
    public static void d(ParseError error) {
    }
}
