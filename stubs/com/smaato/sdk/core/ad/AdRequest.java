// Stand-in for the Smaato SDK's AdRequest.
package com.smaato.sdk.core.ad;

public final class AdRequest {
}
