package com.ironsource.mediationsdk.utils;

/** Stand-in: the ironSource mediation SDK's version is the stand-in's own. */
public class IronSourceUtils {
    public static String getSDKVersion() {
        return "stand-in-1.0";
    }
}
