package com.fyber.inneractive.sdk.external;

/** Stand-in: only Fyber's version, which is the stand-in's own. */
public class InneractiveAdManager {
    public static String getVersion() {
        return "stand-in-1.0";
    }
}
