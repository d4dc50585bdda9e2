/*
 * Relays each received event to the tracker three times. The first call is immediate with the
 * first flag true. The other two go into tasks handed to access$42200 with false and then true,
 * and those tasks report with the second flag false and then true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class EventSubscriber implements CallArgs {
    final EventTracker tracker;

    EventSubscriber(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onEvent(final String eventName, final List<Object> args) {
        EventTracker.access$44100(this.tracker, eventName, true, false, args);
        EventTracker.access$42200(this.tracker, new ListTask() {
            @Override
            public final void run() {
                EventTracker.access$44100(tracker, eventName, false, false, args);
            }
        }, false);
        EventTracker.access$42200(this.tracker, new ListTask() {
            @Override
            public final void run() {
                EventTracker.access$44100(tracker, eventName, false, true, args);
            }
        }, true);
    }
}
