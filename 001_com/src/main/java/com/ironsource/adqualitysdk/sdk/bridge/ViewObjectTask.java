/*
 * Holds an object event's JSON payload, view and activity from construction, and when run passes
 * all three, in that order, to the reporter's trackObjectEvent, adding no logic of its own.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class ViewObjectTask extends ActivityTask {
    private EventHandlerBase reporter;
    private JSONObject json;
    private Object view;
    private Object activity;

    ViewObjectTask(EventHandlerBase reporter, JSONObject json, Object view, Object activity) {
        this.reporter = reporter;
        this.json = json;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        reporter.trackObjectEvent(this.json, this.view, this.activity);
    }
}
