/*
 * Accepts a view only when the bridge handler, given the tracker's access$39900 value, the tracker
 * and a one-element list holding the view, returns a result whose isAccepted is true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.Collections;

final class ViewMatchFilter implements ViewFilter {
    private EventTracker tracker;
    private BridgeHandler handler;

    ViewMatchFilter(EventTracker tracker, BridgeHandler handler) {
        this.tracker = tracker;
        this.handler = handler;
    }

    @Override
    public final boolean matches(View view) {
        return this.handler.handle(EventTracker.access$39900(this.tracker), this.tracker, Collections.singletonList(view)).isAccepted();
    }
}
