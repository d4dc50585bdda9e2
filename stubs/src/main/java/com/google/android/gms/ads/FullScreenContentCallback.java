package com.google.android.gms.ads;

/** Stand-in: told when an AdMob full-screen ad shows, fails to show, or is dismissed. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
