/*
 * Holds a click's JSON payload, view, target and activity from construction, and when run passes
 * all four, in that order, to the reporter's trackClickWithTarget; the task adds no logic of its
 * own.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class ViewClickWithTargetTask extends ActivityTask {
    private EventHandlerBase reporter;
    private JSONObject json;
    private Object view;
    private Object target;
    private Object activity;

    ViewClickWithTargetTask(EventHandlerBase reporter, JSONObject json, Object view, Object target, Object activity) {
        this.reporter = reporter;
        this.json = json;
        this.view = view;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final void run() {
        reporter.trackClickWithTarget(this.json, this.view, this.target, this.activity);
    }
}
