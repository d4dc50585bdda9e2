package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import air.com.adobe.appentry.AppEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AIR runtime's extension context. Status events are recorded in order, where
 * the host (the example, the tests) reads them instead of ActionScript.
 */
public abstract class FREContext {
    private final List<String[]> statusEvents = Collections.synchronizedList(new ArrayList<>());

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    /** The activity that the runtime runs in. */
    public Activity getActivity() {
        return AppEntry.getRunningActivity();
    }

    public void dispatchStatusEventAsync(String code, String level) {
        Log.i("AIR", "status event " + code + " " + level);
        statusEvents.add(new String[] {code, level});
    }

    /** The host's side: every {code, level} dispatched so far, oldest first. */
    public List<String[]> getStatusEvents() {
        return statusEvents;
    }
}
