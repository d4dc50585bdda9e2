package com.ironsource.mediationsdk.impressionData;

/**
 * Stand-in: one ad impression. The stand-in's own ads have an ad unit, a placement and the
 * segment; no auction, network or revenue, so those answer null.
 */
public class ImpressionData {
    private final String adUnit;
    private final String placement;
    private final String segmentName;

    public ImpressionData(String adUnit, String placement, String segmentName) {
        this.adUnit = adUnit;
        this.placement = placement;
        this.segmentName = segmentName;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getPlacement() {
        return placement;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public String getAuctionId() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getAb() {
        return null;
    }

    public String getAdNetwork() {
        return null;
    }

    public String getInstanceName() {
        return null;
    }

    public String getInstanceId() {
        return null;
    }

    public String getPrecision() {
        return null;
    }

    public String getEncryptedCPM() {
        return null;
    }

    public Double getLifetimeRevenue() {
        return null;
    }

    public Double getRevenue() {
        return null;
    }
}
