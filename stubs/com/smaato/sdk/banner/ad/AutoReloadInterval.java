// Stand-in for the Smaato SDK's AutoReloadInterval.
package com.smaato.sdk.banner.ad;

/**
 * Has no constants, unlike the SDK's enum, which names its reload intervals.
 */
public enum AutoReloadInterval {
}
