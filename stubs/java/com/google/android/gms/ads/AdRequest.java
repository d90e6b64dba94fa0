/*
 * Stand-in for Google's ad service, which is not rebuilt here: a plain view that takes the
 * request and shows no ad. Only what the app calls is here.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
