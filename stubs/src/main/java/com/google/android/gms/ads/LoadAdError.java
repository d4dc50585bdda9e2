package com.google.android.gms.ads;

/** Stand-in: why an AdMob ad did not load. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
