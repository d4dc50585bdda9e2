/*
 * An invisible layout that forwards every touch passing through it to the owning manager to be
 * recorded. It then returns the default interception result, so its children still get the event.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class OverlayLayout extends RelativeLayout {

    private TouchOverlayManager owner;

    OverlayLayout(TouchOverlayManager owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        owner.handleTouch(event);
        return super.onInterceptTouchEvent(event);
    }

}
