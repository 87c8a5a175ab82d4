// Stand-in for Google Mobile Ads (play-services-ads, not served here): called members only.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code a load answers with: no ad to fill the request. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        /**
         * The device id is ignored; the real builder marks that device for test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
