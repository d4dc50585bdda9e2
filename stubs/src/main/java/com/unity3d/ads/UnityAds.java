package com.unity3d.ads;

/** Stand-in: only Unity Ads' version, which is the stand-in's own. */
public class UnityAds {
    public static String getVersion() {
        return "stand-in-1.0";
    }
}
