package com.applovin.sdk;

/** Stand-in: only AppLovin's version, which is the stand-in's own. */
public class AppLovinSdk {
    public static final String VERSION = "stand-in-1.0";
}
