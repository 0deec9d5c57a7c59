// Stand-in for Google AdMob's initialization status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
