package com.bytedance.sdk.openadsdk.api.init;

/** Stand-in: only Pangle's version, which is the stand-in's own. */
public class PAGSdk {
    public static String getSDKVersion() {
        return "stand-in-1.0";
    }
}
