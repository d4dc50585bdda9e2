/*
 * Inserts a full-size overlay layout into a view group and re-registers a layout-change listener
 * on that group. The manager posts this task to the main looper, where view changes must run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class AttachTask extends ActivityTask {

    private ViewGroup group;
    private RelativeLayout layout;
    private View.OnLayoutChangeListener listener;

    AttachTask(ViewGroup group, RelativeLayout layout, View.OnLayoutChangeListener listener) {
        this.group = group;
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public final void perform() {
        // Both -1 values are MATCH_PARENT, so the overlay covers the whole group.
        group.addView(layout, new ViewGroup.LayoutParams(-1, -1));
        // Removing the listener before adding it keeps it registered at most once when this task
        // runs again for the same group.
        group.removeOnLayoutChangeListener(listener);
        group.addOnLayoutChangeListener(listener);
    }

}
