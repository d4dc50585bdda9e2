package com.google.android.gms.common.util;

/** Stand-in for the Google Play services annotation (served only in an AAR): marks a module's API. */
public @interface DynamiteApi {
}
