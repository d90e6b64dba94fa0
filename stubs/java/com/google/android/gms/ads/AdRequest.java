/*
 * Stand-in for Google's ad service, which is not rebuilt here: the ad request that the
 * stand-in AdView takes. It asks for no ad. Only what the app calls is here.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
