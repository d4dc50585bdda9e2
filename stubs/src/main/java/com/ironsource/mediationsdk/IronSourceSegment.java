package com.ironsource.mediationsdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in: the user segment handed to the ironSource mediation SDK, by name or by attributes. */
public class IronSourceSegment {
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private String segmentName;

    public void setSegmentName(String name) {
        segmentName = name;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setAge(int age) {
        attributes.put("age", age);
    }

    public void setLevel(int level) {
        attributes.put("level", level);
    }

    public void setIAPTotal(double iapTotal) {
        attributes.put("iapTotal", iapTotal);
    }

    public void setIsPaying(boolean paying) {
        attributes.put("paying", paying);
    }

    public void setGender(String gender) {
        attributes.put("gender", gender);
    }

    public void setCustom(String key, String value) {
        attributes.put(key, value);
    }

    @Override
    public String toString() {
        return "name=" + segmentName + " " + attributes;
    }
}
