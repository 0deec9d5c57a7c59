// Stand-in for the Smaato SDK's AdSettings.
package com.smaato.sdk.core.ad;

public final class AdSettings {
}
