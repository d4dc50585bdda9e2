package com.ironsource.mediationsdk.impressionData;

/** Stand-in: told of each ad impression by the ironSource mediation SDK. */
public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
