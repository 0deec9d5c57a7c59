// Stand-in for the Smaato SDK's ParseError.
package com.smaato.sdk.video.vast.parser;

public final class ParseError {
}
