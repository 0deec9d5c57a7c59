// Stand-in for Google AdMob's AdError.
package com.google.android.gms.ads;

/**
 * No getters here, unlike AdMob's getCode, getMessage and getDomain.
 */
public class AdError {
    static final String UNDEFINED_DOMAIN_SDK = "com.google.android.gms.ads";

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain + "\" }";
    }
}
