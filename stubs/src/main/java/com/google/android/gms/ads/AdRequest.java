package com.google.android.gms.ads;

/** Stand-in: an AdMob ad request; the stand-in's ads need no targeting. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
