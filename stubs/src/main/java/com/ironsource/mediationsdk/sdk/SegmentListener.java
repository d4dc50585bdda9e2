package com.ironsource.mediationsdk.sdk;

/** Stand-in: told the segment name that the ironSource mediation SDK applies. */
public interface SegmentListener {
    void onSegmentReceived(String segmentName);
}
