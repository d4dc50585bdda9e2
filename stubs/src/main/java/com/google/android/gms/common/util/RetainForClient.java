package com.google.android.gms.common.util;

/** Stand-in for the Google Play services annotation (served only in an AAR): kept for clients. */
public @interface RetainForClient {
}
