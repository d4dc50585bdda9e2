/*
 * Holds a scroll's JSON payload, view and activity from construction, and when run passes all
 * three, in that order, to the reporter's trackScrollEvent, adding no logic of its own.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class ViewScrollTask extends ActivityTask {

    private EventHandlerBase reporter;
    private JSONObject json;
    private Object view;
    private Object activity;

    ViewScrollTask(EventHandlerBase reporter, JSONObject json, Object view, Object activity) {
        this.reporter = reporter;
        this.json = json;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        reporter.trackScrollEvent(this.json, this.view, this.activity);
    }
}
