// Stand-in for the Google Mobile Ads request: an empty value object (not the real library).
package com.google.android.gms.ads;

/** An ad request; carries nothing. */
public final class AdRequest {
    AdRequest() {
    }

    /** Builds an empty AdRequest. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
