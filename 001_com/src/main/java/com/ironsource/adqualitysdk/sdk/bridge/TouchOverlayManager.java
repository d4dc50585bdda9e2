/*
 * Records the most recent on-screen touch in the app's activities. After register subscribes to
 * ListenerRegistry, each added view group is moved toward the activity's content view. It then
 * gets one of two things: an invisible OverlayLayout whose intercepted touches come back to
 * handleTouch, or, in activities ActivityChecker marks as blocked, touch listeners across its
 * subtree. Layout-change listeners run the same attach step again after each relayout. handleTouch
 * copies each event and stores its coordinates and timestamps on TaskExecutor for getLastTouch,
 * and unregister detaches the overlays and the listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A process-wide singleton. The listener, the overlay map and the last touch are read and written
 * under its monitor.
 */
public final class TouchOverlayManager {

    static int opCounter = 1;
    static int opCounterAlt;
    /**
     * Subtracted from every character by the static decode at the end of the class.
     */
    private static int xorKey = 26;
    private static TouchOverlayManager instance;

    /**
     * Non-null exactly while registered. register and unregister test it, so a repeated call does
     * nothing.
     */
    private ViewTreeListener viewListener;
    /**
     * Overlays added so far, held as weak keys so overlays no longer referenced elsewhere can be
     * collected. The values are unused placeholders, and unregister detaches every key.
     */
    private Map<RelativeLayout, Object> overlayViews;
    private Measurements lastTouch;

    private TouchOverlayManager() {
        overlayViews = new WeakHashMap<>();
        // Starting with every field at -1 means getLastTouch returns a non-null value before any
        // touch, and callers can spot that case by the -1s.
        lastTouch = new Measurements(-1, -1, -1, -1);
    }

    /**
     * Creates the instance lazily. Class-level synchronization stops concurrent first calls from
     * building two.
     */
    public static synchronized TouchOverlayManager getInstance() {
        opCounterAlt = (opCounter + 95) % 128;
        if (instance == null) {
            instance = new TouchOverlayManager();
            opCounter = (opCounterAlt + 39) % 128;
        }
        return instance;
    }

    /**
     * Only the first call after construction or unregister subscribes a listener, and that
     * listener's onViewAdded drives all overlay attachment.
     */
    public final synchronized void register() {
        opCounter = (opCounterAlt + 73) % 128;
        if (viewListener == null) {
            final TouchOverlayManager manager = this;
            viewListener = new ViewTreeListener() {
                @Override
                public final void onViewAdded(View view) {
                    // Once AdManager reports enabled, the next added view tears down all tracking
                    // instead of attaching anything.
                    if (AdManager.getInstance().isEnabled()) {
                        manager.unregister();
                        return;
                    }
                    if (view instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) view;
                        // For a view inside an activity, the target becomes the node
                        // findCommonAncestor picks on the path up from the content view, and the
                        // layout listener below is built for that same target.
                        if (group.getContext() instanceof Activity) {
                            group = findCommonAncestor(
                                    group,
                                    (ViewGroup) ((Activity) group.getContext()).findViewById(android.R.id.content));
                        }
                        manager.attachOverlay(group, manager.createLayoutListener(group));
                    }
                }

                @Override
                public final void onViewRemoved(View view) { }
            };
            ListenerRegistry.getInstance().addListener(viewListener);
            opCounterAlt = (opCounter + 75) % 128;
        }
    }

    /**
     * Detaches each recorded overlay from its current parent, clears the map and drops the
     * registry listener. It does nothing when not registered.
     */
    public final synchronized void unregister() {
        opCounter = (opCounterAlt + 3) % 128;
        if (viewListener != null) {
            for (RelativeLayout view : overlayViews.keySet()) {
                opCounter = (opCounterAlt + 11) % 128;
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    opCounter = (opCounterAlt + 7) % 128;
                }
                opCounter = (opCounterAlt + 55) % 128;
            }
            overlayViews.clear();
            ListenerRegistry.getInstance().removeListener(viewListener);
            viewListener = null;
        }
    }

    /**
     * Returns the Measurements object stored last, or the all -1 initial value if no touch has
     * been stored.
     */
    public final synchronized Measurements getLastTouch() {
        opCounter = (opCounterAlt + 105) % 128;
        Measurements touch = lastTouch;
        opCounter = (opCounterAlt + 21) % 128;
        return touch;
    }

    /**
     * Called from the executor task. The monitor makes the new value visible to getLastTouch
     * callers on other threads.
     */
    private synchronized void setLastTouch(Measurements lastTouch) {
        opCounterAlt = (opCounter + 71) % 128;
        this.lastTouch = lastTouch;
        opCounter = (opCounterAlt + 97) % 128;
    }

    /**
     * Walks up from the content view and returns the node visited one step before the node whose
     * parent is the added group. For example, with the chain C→P1→P2→G it moves C→P1→P2, sees that
     * P2's parent is G and returns P1; with C→G it returns C. If it first reaches a parent that is
     * not a ViewGroup (or null), it returns the highest ViewGroup reached. A null content view
     * returns the added group unchanged.
     */
    private static ViewGroup findCommonAncestor(ViewGroup lastViewInTree, ViewGroup topViewInTree) {
        if (topViewInTree == null) {
            opCounter = (opCounterAlt + 59) % 128;
            opCounterAlt = (opCounter + 125) % 128;
            return lastViewInTree;
        }

        ViewGroup current = topViewInTree;
        while (topViewInTree != null) {
            ViewParent parent = topViewInTree.getParent();
            if (parent == lastViewInTree) {
                opCounter = (opCounterAlt + 95) % 128;
                if (current != topViewInTree) {
                    return current;
                } else {
                    opCounter = (opCounterAlt + 9) % 128;
                    return topViewInTree;
                }
            }

            if (!(parent instanceof ViewGroup)) {
                return topViewInTree;
            }
            current = topViewInTree;
            topViewInTree = (ViewGroup) parent;
        }
        return null;
    }

    /**
     * Builds the listener that runs attachOverlay again for the captured group whenever a view it
     * is registered on lays out again. AttachTask or attachTouchListeners does the registering.
     */
    private View.OnLayoutChangeListener createLayoutListener(final ViewGroup group) {
        opCounter = (opCounterAlt + 25) % 128;
        final TouchOverlayManager manager = this;
        return new View.OnLayoutChangeListener() {
            private static int opCounter = 1;
            private static int opCounterAlt;
            private static char[] table = {};

            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                             int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // While AdManager reports enabled, relayouts leave the hierarchy alone.
                if (AdManager.getInstance().isEnabled()) {
                    return;
                }
                opCounter = (opCounterAlt + 29) % 128;
                // A failure while reattaching is reported and swallowed, so it does not reach the
                // layout pass.
                try {
                    manager.attachOverlay(group, this);
                } catch (Throwable throwable) {
                    ErrorReporter.report(decode(new int[]{}, true, "").intern(),
                            decode(new int[]{}, false, "").intern(), throwable, false);
                    return;
                }
                opCounter = (opCounterAlt + 63) % 128;
            }

            // Copies spec[1] chars from table starting at spec[0]. Using input's bytes as per-char
            // flags, it optionally unfolds them, then rotates left by spec[3], optionally
            // reverses, and subtracts spec[2] from each char. Every step uses CipherState's shared
            // static index, so all of it must run under CipherState.lock.
            private static String decode(int[] spec, boolean reverse, String input) {
                byte[] flags = input != null ? input.getBytes(Charset.forName("")) : null;
                String result;
                synchronized (CipherState.lock) {
                    int offset = spec[0];
                    int length = spec[1];
                    int shift = spec[2];
                    int rotation = spec[3];
                    char[] chars = new char[length];
                    System.arraycopy(table, offset, chars, 0, length);
                    if (flags != null) {
                        char[] decoded = new char[length];
                        CipherState.index = 0;
                        char previous = '\0';
                        while (CipherState.index < length) {
                            if (flags[CipherState.index] == 1) {
                                // Each output char is twice the stored char, plus the flag bit,
                                // minus the previous output char. For example, stored 5, flag 1
                                // and previous 3 give 10 + 1 - 3 = 8.
                                decoded[CipherState.index] = (char) ((chars[CipherState.index] << 1) + 1 - previous);
                            } else {
                                decoded[CipherState.index] = (char) ((chars[CipherState.index] << 1) - previous);
                            }
                            previous = decoded[CipherState.index];
                            CipherState.index++;
                        }
                        chars = decoded;
                    }
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        // This is a left rotation: with length 5 and rotation 2, abcde becomes
                        // cdeab.
                        System.arraycopy(copy, 0, chars, length - rotation, rotation);
                        System.arraycopy(copy, rotation, chars, 0, length - rotation);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        CipherState.index = 0;
                        while (CipherState.index < length) {
                            reversed[CipherState.index] = chars[length - CipherState.index - 1];
                            CipherState.index++;
                        }
                        chars = reversed;
                    }
                    if (shift > 0) {
                        CipherState.index = 0;
                        while (CipherState.index < length) {
                            chars[CipherState.index] = (char) (chars[CipherState.index] - spec[2]);
                            CipherState.index++;
                        }
                    }
                    result = new String(chars);
                }
                return result;
            }
        };
    }

    /**
     * Chooses how a group is tracked. A null group or one whose children are all TextViews is
     * skipped. In a supported activity the group gets a single overlay; in a blocked activity it
     * gets touch listeners throughout; in any other activity it gets nothing.
     */
    private void attachOverlay(ViewGroup item, View.OnLayoutChangeListener listener) {
        opCounterAlt = (opCounter + 113) % 128;
        if (item != null) {
            opCounterAlt = (opCounter + 51) % 128;
            if (allChildrenAreTextViews(item)) {
                return;
            }
            Activity activity = ActivityResolver.findActivity(item);
            if (ActivityChecker.getInstance().isSupported(activity)) {
                // the overlay carries this id, so it is only added once per view group
                if (item.findViewById(160766228) == null) {
                    opCounterAlt = (opCounter + 3) % 128;
                    addOverlay(item, listener);
                }
            } else if (ActivityChecker.getInstance().isBlocked(activity)) {
                attachTouchListeners(item, listener);
                opCounter = (opCounterAlt + 75) % 128;
            }
        }
    }

    /**
     * Records the overlay under the monitor, because unregister walks the map from other threads.
     * It then tags the overlay with the id attachOverlay looks for and posts the insertion to the
     * main looper.
     */
    private void addOverlay(final ViewGroup decorView, final View.OnLayoutChangeListener listener) {
        final OverlayLayout layout = new OverlayLayout(this, decorView.getContext());
        // At alpha 0 the overlay is invisible but still receives touches for OverlayLayout to
        // intercept.
        layout.setAlpha(0);
        synchronized (this) {
            overlayViews.put(layout, new Object());
        }
        layout.setId(160766228);
        new Handler(Looper.getMainLooper()).post(new AttachTask(decorView, layout, listener));
    }

    /**
     * Posts a main-thread task that registers one shared touch listener on the group and on each
     * direct child that is not a group. Child groups recurse through this method as separate
     * posted tasks. Each group also gets the relayout listener, so a later layout can run
     * attachOverlay again.
     */
    private void attachTouchListeners(final ViewGroup viewGroup, final View.OnLayoutChangeListener listener) {
        final TouchOverlayManager manager = this;
        final ViewEventDispatcher.TouchListener touchListener = new ViewEventDispatcher.TouchListener() {
            @Override
            public final boolean onTouch(ViewEventDispatcher viewEventDispatcher, View view, MotionEvent motionEvent) {
                manager.handleTouch(motionEvent);
                return true;
            }
        };
        new Handler(Looper.getMainLooper()).post(new ActivityTask() {
            @Override
            public final void perform() {
                registerTouchListener(viewGroup, touchListener);
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt instanceof ViewGroup) {
                        manager.attachTouchListeners((ViewGroup) childAt, (listener));
                    } else {
                        registerTouchListener(childAt, touchListener);
                    }
                }
                viewGroup.removeOnLayoutChangeListener(listener);
                viewGroup.addOnLayoutChangeListener(listener);
            }
        });
        opCounter = (opCounterAlt + 123) % 128;
    }

    private static void registerTouchListener(View view, ViewEventDispatcher.TouchListener touchListener) {
        opCounterAlt = (opCounter + 65) % 128;
        TouchRegistrar.register(view, touchListener);
    }

    /**
     * Called for touches from OverlayLayout and from the blocked-activity listeners. Only the
     * event copy happens on the calling thread; everything else is deferred to TaskExecutor.
     */
    void handleTouch(final MotionEvent motionEvent) {
        try {
            // The event is copied because the framework may recycle the delivered one once
            // dispatch returns, and the task below may run later.
            final MotionEvent copy = MotionEvent.obtain(motionEvent);
            final TouchOverlayManager manager = this;
            TaskExecutor.execute(new ActivityTask() {
                private static int opCounter;
                private static long key = -4491577284990076052L;
                private static int opCounterAlt = 1;

                @Override
                public final void perform() {
                    opCounter = (opCounterAlt + 43) % 128;
                    try {
                        // Raw coordinates are relative to the screen, not the view, and are
                        // rounded to whole pixels: 120.6 and 45.4 become 121 and 45.
                        int x = Math.round(copy.getRawX());
                        int y = Math.round(copy.getRawY());
                        // Points outside the screen are logged and dropped, leaving the previous
                        // lastTouch in place.
                        if (!DeviceInfoCollector.isWithinScreen(x, y)) {
                            DebugLog.log(decode("", Color.blue(0)).intern(),
                                    new StringBuilder()
                                            .append(decode("", View.getDefaultSize(0, 0)).intern()).append(x)
                                            .append(decode("", ViewConfiguration.getKeyRepeatDelay() >> 16).intern()).append(y)
                                            .append(decode("", ViewConfiguration.getEdgeSlop() >> 16).intern()).toString());
                            return;
                        }
                        // Pairs the point with TimeProvider's two timestamps and publishes them as
                        // one object.
                        Measurements measurements = new Measurements(x, y,
                                TimeProvider.getTime(), TimeProvider.getElapsedTime());
                        manager.setLastTouch(measurements);
                    }
                    catch (Throwable throwable) {
                        // Errors are reported rather than thrown out of the executor task.
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        ErrorReporter.report(decode("",
                                        complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern(),
                                decode("", ExpandableListView.getPackedPositionGroup(0L)).intern(), throwable, false);
                        return;
                    }
                    opCounterAlt = (opCounter + 31) % 128;
                }

                // Expands the key and input into chars through CipherHelper.transform. It then
                // XORs each char from index 4 onward with chars[index % 4] and with (index - 4) *
                // key, and returns only the chars after the first four. The shared CipherHelper
                // fields are guarded by its lock.
                private static String decode(String input, int seed) {
                    char[] source = input != null ? input.toCharArray() : null;
                    String result;
                    synchronized (CipherHelper.lock) {
                        char[] chars = CipherHelper.transform(key, source, seed);
                        CipherHelper.index = 4;
                        while (CipherHelper.index < chars.length) {
                            CipherHelper.temp = CipherHelper.index - 4;
                            chars[CipherHelper.index] = (char) (chars[CipherHelper.index] ^ chars[CipherHelper.index % 4] ^ CipherHelper.temp * key);
                            CipherHelper.index++;
                        }
                        result = new String(chars, 4, chars.length - 4);
                    }
                    return result;
                }
            });
        } catch (Throwable throwable) {
            // If copying or scheduling fails, the error is reported and this touch is not
            // recorded.
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(decode("",
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 9,
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 128, false,
                            (ViewConfiguration.getScrollBarSize() >> 8) + 26).intern(),
                    decode("",
                            Color.rgb(0, 0, 0) + 16777218, 169 - AndroidCharacter.getMirror('0'), true,
                            ExpandableListView.getPackedPositionGroup(0L) + 32).intern(), throwable, false);
            return;
        }
        opCounterAlt = (opCounter + 87) % 128;
    }

    /**
     * Tells attachOverlay whether to skip a group. An empty group returns false, so it is still
     * tracked, and any child that is not a TextView returns false. A failure while reading the
     * children is logged and also returns false.
     */
    private static boolean allChildrenAreTextViews(ViewGroup decorView) {
        try {
            if (decorView.getChildCount() == 0) {
                opCounter = (opCounterAlt + 13) % 128;
                return false;
            }
            for (int i = 0; i < decorView.getChildCount(); i++) {
                opCounterAlt = (opCounter + 117) % 128;
                if (!(decorView.getChildAt(i) instanceof TextView)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable throwable) {
            String tag = decode("",
                    TextUtils.getOffsetAfter("", 0) + 8, TextUtils.indexOf("", '0', 0, 0) + 129, false,
                    KeyEvent.getDeadChar(0, 0) + 26).intern();
            float complexToFloat = TypedValue.complexToFloat(0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            DebugLog.logError(tag, decode("",
                    24 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    123 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), true,
                    Color.blue(0) + 51).intern(), throwable);
            return false;
        }
    }

    /**
     * For each of the first length chars of input, adds offset and subtracts xorKey, so an offset
     * of 30 raises every char by 4. It then rotates left by rotation and optionally reverses.
     * input must be non-null with at least length chars, and rotation must not exceed length. The
     * shared DecodeStateC fields are used only under DecodeStateC.lock.
     */
    private static String decode(String input, int rotation, int offset, boolean reverse, int length) {
        char[] source = input != null ? input.toCharArray() : null;
        String result;
        synchronized (DecodeStateC.lock) {
            char[] chars = new char[length];
            DecodeStateC.index = 0;
            while (DecodeStateC.index < length) {
                DecodeStateC.current = source[DecodeStateC.index];
                chars[DecodeStateC.index] = (char) (DecodeStateC.current + offset);
                chars[DecodeStateC.index] -= xorKey;
                DecodeStateC.index++;
            }
            if (rotation > 0) {
                DecodeStateC.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - DecodeStateC.shift, DecodeStateC.shift);
                System.arraycopy(copy, DecodeStateC.shift, chars, 0, length - DecodeStateC.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                DecodeStateC.index = 0;
                while (DecodeStateC.index < length) {
                    reversed[DecodeStateC.index] = chars[length - DecodeStateC.index - 1];
                    DecodeStateC.index++;
                }
                chars = reversed;
            }
            result = new String(chars);
        }
        return result;
    }

}
