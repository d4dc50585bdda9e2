/*
 * Reports one event, named by the constructor's eventName, to the outer source's tracker when run.
 * Both boolean flags are false and the list holds only the captured activity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

final class ActivityDispatchTask extends ActivityTask {
    private ActivityEventSource outer;
    private String eventName;
    private Activity activity;

    ActivityDispatchTask(ActivityEventSource outer, String eventName, Activity activity) {
        this.outer = outer;
        this.eventName = eventName;
        this.activity = activity;
    }

    @Override
    public final void run() {
        EventTracker.access$44100(this.outer.tracker, this.eventName, false, false, Collections.singletonList(this.activity));
    }
}
