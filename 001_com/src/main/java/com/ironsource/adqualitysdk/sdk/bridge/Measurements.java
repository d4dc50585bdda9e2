/*
 * Holds two int values and two long values, which only the four-argument constructor sets and only
 * getters expose; the no-argument constructor leaves all four at zero.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class Measurements {
    
    private int first;
    
    private int second;
    
    private long firstTime;
    
    private long secondTime;

    public Measurements() {
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }

    public final long getFirstTime() {
        return this.firstTime;
    }

    public final long getSecondTime() {
        return this.secondTime;
    }

    public Measurements(int first, int second, long firstTime, long secondTime) {
        this.first = first;
        this.second = second;
        this.firstTime = firstTime;
        this.secondTime = secondTime;
    }
}
