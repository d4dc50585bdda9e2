/*
 * Turns view interaction callbacks into named tracker events. Each Object-typed track method casts
 * its view and activity and forwards to one typed track method; the pairing follows the calls, not
 * the names, so trackTouchWithTarget goes to trackViewClickTarget. Each typed method builds its
 * event name with decodeString from constants shifted by platform calls, then hands it to
 * dispatchEvent, which adds a shared decoded prefix and reports to the tracker. decodeString keeps
 * its working state in static DecodeState2 fields and reads the static tables here, so every
 * decode runs under DecodeState2.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Arrays;

import org.json.JSONObject;

final class ViewEventReporter extends ViewEventHandler {

    private static int stateCounter;
    private static int stateCounterAlt = 1;
    /**
     * Fallback table, read by decodeString only while decodeBytes is null; both the stored count
     * and the char deltas then come from here, narrowed to short.
     */
    private static short[] decodeShorts;
    /**
     * Added to decodeString's length argument to get the char count, so a length of -86 gives 11
     * chars; also added to a stored count read from a table.
     */
    private static int decodeOffset = 97;
    /**
     * Added to decodeString's offset to turn it into a table index, both for a stored count and
     * for the start of the backward read.
     */
    private static int decodeKey = 163974260;
    /**
     * Added to decodeString's base argument to form the first char of every non-empty result.
     */
    private static int decodeBase = 111777219;
    /**
     * Preferred table: whenever this is non-null, decodeString reads bytes here and never touches
     * decodeShorts.
     */
    private static byte[] decodeBytes = {};

    /**
     * Receives every event built by dispatchEvent.
     */
    private EventTracker tracker;
    /**
     * Set once in the constructor and passed unchanged as the first boolean of every access$44100
     * call made by dispatchEvent.
     */
    private boolean flag;

    ViewEventReporter(EventTracker tracker, boolean flag) {
        this.tracker = tracker;
        this.flag = flag;
    }

    /**
     * Forwards to trackViewFocus. A view that is not a View or an activity that is not an Activity
     * throws ClassCastException before anything is dispatched.
     */
    @Override
    public final void trackObjectEvent(JSONObject json, Object view, Object activity) {
        int i2 = 2 % 2;
        int i = stateCounter + 29;
        stateCounterAlt = i % 128;
        int i22 = i % 2;
        trackViewFocus(json, (View) view, (Activity) activity);
        if (i22 == 0) {
            throw null;
        }
    }

    /**
     * Forwards to trackViewClick after the same casts.
     */
    @Override
    public final void trackClickEvent(JSONObject json, Object view, Object activity) {
        int i = 2 % 2;
        int i2 = stateCounter + 77;
        stateCounterAlt = i2 % 128;
        int i3 = i2 % 2;
        trackViewClick(json, (View) view, (Activity) activity);
        if (i3 == 0) {
            int i4 = 47 / 0;
        }
    }

    /**
     * Forwards to trackViewTouch and keeps target as an untyped Object, so it reaches the
     * dispatched list exactly as given.
     */
    @Override
    public final void trackClickWithTarget(JSONObject json, Object view, Object target, Object activity) {
        int i = 2 % 2;
        int i2 = stateCounter + 81;
        stateCounterAlt = i2 % 128;
        int i22 = i2 % 2;
        trackViewTouch(json, (View) view, target, (Activity) activity);
        if (i22 == 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * Forwards to trackViewTouchAlt, not trackViewTouch, so events from here carry the name that
     * trackViewTouchAlt builds.
     */
    @Override
    public final void trackTouchEvent(JSONObject json, Object view, Object activity) {
        int i = 2 % 2;
        int i2 = stateCounter + 11;
        stateCounterAlt = i2 % 128;
        int i22 = i2 % 2;
        trackViewTouchAlt(json, (View) view, (Activity) activity);
        if (i22 == 0) {
            int i3 = 76 / 0;
        }
    }

    /**
     * Forwards to trackViewClickTarget with the caller's target.
     */
    @Override
    public final void trackTouchWithTarget(JSONObject json, Object view, Object target, Object activity) {
        int i = 2 % 2;
        int i2 = stateCounterAlt + 53;
        stateCounter = i2 % 128;
        int i22 = i2 % 2;
        trackViewClickTarget(json, (View) view, target, (Activity) activity);
        int i3 = stateCounterAlt + 21;
        stateCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 60 / 0;
        }
    }

    /**
     * Forwards to trackViewShow.
     */
    @Override
    public final void trackFocusEvent(JSONObject json, Object view, Object activity) {
        int i = 2 % 2;
        int i2 = stateCounter + 15;
        stateCounterAlt = i2 % 128;
        int i3 = i2 % 2;
        trackViewShow(json, (View) view, (Activity) activity);
        int i4 = stateCounterAlt + 119;
        stateCounter = i4 % 128;
        int i22 = i4 % 2;
    }

    /**
     * Forwards to trackViewScroll.
     */
    @Override
    public final void trackScrollEvent(JSONObject json, Object view, Object activity) {
        int i = 2 % 2;
        int i2 = stateCounterAlt + 21;
        stateCounter = i2 % 128;
        int i22 = i2 % 2;
        trackViewScroll(json, (View) view, (Activity) activity);
        int i3 = stateCounterAlt + 69;
        stateCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Forwards to trackViewFocusTarget with the caller's target.
     */
    @Override
    public final void trackScrollWithTarget(JSONObject json, Object view, Object target, Object activity) {
        int i = 2 % 2;
        int i2 = stateCounterAlt + 113;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        trackViewFocusTarget(json, (View) view, target, (Activity) activity);
        if (i3 != 0) {
            int i6 = 47 / 0;
        }
        int i4 = stateCounter + 13;
        stateCounterAlt = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Builds its event name from five decodeString arguments and passes null as target. Each
     * signum comparison here contributes only -1, 0 or 1 to the argument it adjusts.
     */
    @Override
    public final void trackViewScroll(JSONObject json, View view, Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounterAlt + 73;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        float friction = ViewConfiguration.getScrollFriction();
        // With a positive friction this offset is -163974260, which cancels decodeKey, so a stored
        // count would sit at table index 0.
        int scrollFriction = -163974259 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1);
        byte keyCode = (byte) KeyEvent.keyCodeFromString("");
        // decodeString adds 97 back to this value, so with the shifted timeout at zero the name
        // has 11 chars.
        int tapTimeout = -86 - (ViewConfiguration.getTapTimeout() >> 16);
        int metaState = KeyEvent.normalizeMetaState(0) - 111777122;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        dispatchEvent(decodeString(scrollFriction, keyCode, tapTimeout, metaState,
                (short) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 97)).intern(),
                json, view, null, activity);
        int i4 = stateCounterAlt + 41;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override
    public final void trackViewClick(JSONObject json, View view, Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounterAlt + 77;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        int offset = KeyEvent.keyCodeFromString("") - 163974250;
        byte indexOf = (byte) TextUtils.indexOf("", "");
        float maxVolume = AudioTrack.getMaxVolume();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The signums of the maximum volume and of the global action key timeout each move one
        // argument by at most one.
        dispatchEvent(decodeString(offset, indexOf, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 82,
                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 111777123,
                (short) (90 - View.MeasureSpec.makeMeasureSpec(0, 0))).intern(), json, view, null, activity);
        int i8 = stateCounterAlt + 33;
        stateCounter = i8 % 128;
        if (i8 % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }

    @Override
    public final void trackViewTouch(JSONObject json, View view, Object target, Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounter + 45;
        stateCounterAlt = i2 % 128;
        int i3 = i2 % 2;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // Unlike the three-argument variants, this passes the caller's target into the dispatched
        // list.
        dispatchEvent(decodeString((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 163974236,
                (byte) View.getDefaultSize(0, 0), -89 - ImageFormat.getBitsPerPixel(0), Color.blue(0) - 111777122,
                (short) (-110 - (byte) KeyEvent.getModifierMetaStateMask())).intern(), json, view, target, activity);
        int i4 = stateCounterAlt + 103;
        stateCounter = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void trackViewClickTarget(JSONObject json, View view, Object target, Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounterAlt + 63;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        // The addition binds before the shift. For a priority between -20 and 19 the sum is 0 to
        // 39, so the shift gives 0 and the offset stays -163974227.
        int offset = -163974227 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        byte green = (byte) Color.green(0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        long uptimeMillis = SystemClock.uptimeMillis();
        // A positive uptime lowers the base argument by one, and a zero uptime leaves it at
        // -111777121.
        dispatchEvent(decodeString(offset, green, -81 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                -111777121 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                (short) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 111)).intern(), json, view, target,
                activity);
        int i4 = stateCounterAlt + 87;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override
    public final void trackViewShow(JSONObject json, View view, Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounter + 119;
        stateCounterAlt = i2 % 128;
        int i3 = i2 % 2;
        // Passes null as target; all five arguments are constants adjusted by platform calls on
        // zero or empty input.
        dispatchEvent(decodeString(View.MeasureSpec.makeMeasureSpec(0, 0) - 163974213, (byte) View.MeasureSpec.getMode(0),
                TextUtils.indexOf("", "", 0, 0) - 89, -111777122 - (KeyEvent.getMaxKeyCode() >> 16),
                (short) (Color.argb(0, 0, 0, 0) + 68)).intern(), json, view, null, activity);
        int i4 = stateCounterAlt + 53;
        stateCounter = i4 % 128;
        if (i4 % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }

    @Override
    public final void trackViewTouchAlt(JSONObject json, View view, Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounter + 47;
        stateCounterAlt = i2 % 128;
        int i3 = i2 % 2;
        // Passes null as target; each right shift drops the platform value's low bits before it
        // adjusts a constant.
        dispatchEvent(decodeString((ViewConfiguration.getEdgeSlop() >> 16) - 163974206, (byte) (KeyEvent.getMaxKeyCode() >> 16),
                (ViewConfiguration.getWindowTouchSlop() >> 8) - 85,
                -111777101 - (ViewConfiguration.getScrollBarSize() >> 8), (short) (KeyEvent.getDeadChar(0, 0) + 63))
                .intern(), json, view, null, activity);
        int i4 = stateCounterAlt + 59;
        stateCounter = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 63 / 0;
        }
    }

    @Override
    public final void trackViewFocusTarget(JSONObject json, View view, Object target, Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounterAlt + 97;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        int offset = -163974195 - View.MeasureSpec.getSize(0);
        byte opacity = (byte) Drawable.resolveOpacity(0, 0);
        int flingVelocity = -77 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // Passes the caller's target; the global action key timeout contributes only its signum.
        dispatchEvent(decodeString(offset, opacity, flingVelocity,
                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 111777101,
                (short) ((ViewConfiguration.getFadingEdgeLength() >> 16) - 109)).intern(), json, view, target, activity);
        int i4 = stateCounter + 43;
        stateCounterAlt = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override
    public final void trackViewFocus(JSONObject json, View view, Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounterAlt + 57;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        int offset = MotionEvent.axisFromString("") - 163974175;
        byte b = (byte) View.getDefaultSize(0, 0);
        int indexOf = -87 - TextUtils.indexOf("", '0');
        float complexToFloat = TypedValue.complexToFloat(0);
        // Passes null as target; the float from complexToFloat contributes only its signum.
        dispatchEvent(decodeString(offset, b, indexOf, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 111777120,
                (short) (-73 - TextUtils.indexOf("", '0', 0, 0))).intern(), json, view, null, activity);
        int i4 = stateCounterAlt + 111;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Prefixes every event name with one more decoded string, then reports it with the
     * constructor's flag, false, and a list ordered json, view, target, activity.
     */
    private void dispatchEvent(String eventName, JSONObject json, View view, Object target, Activity activity) {
        int i = 2 % 2;
        // Arrays.asList gives a fixed-size list, so the tracker cannot add or remove entries, and
        // a null target stays in its slot.
        EventTracker.access$44100(this.tracker, decodeString(-163974166 - Color.alpha(0), (byte) TextUtils.indexOf("", "", 0, 0), -82 - TextUtils.indexOf("", "", 0), -111777134 - TextUtils.lastIndexOf("", '0'), (short) (126 - View.resolveSizeAndState(0, 0, 0))).intern() + eventName, this.flag, false, Arrays.asList(json, view, target, activity));
        int i2 = stateCounter + 87;
        stateCounterAlt = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 85 / 0;
        }
    }

    // Decodes a string from the static byte (or short) table, each char relative to the previous one
    private static String decodeString(int offset, byte key, int length, int base, short delta) {
        String result;
        // The lock covers the whole decode because position, key, current, previous and index are
        // shared statics; two threads decoding at once would otherwise corrupt each other's
        // output.
        synchronized (DecodeState2.lock) {
            StringBuilder stringBuilder = new StringBuilder();
            int decodeOffset = ViewEventReporter.decodeOffset;
            // A length of -98 makes count -1, which selects a count stored in the table instead.
            int count = length + decodeOffset;
            boolean fromTable = count == -1;
            if (fromTable) {
                byte[] bytes = decodeBytes;
                if (bytes != null) {
                    // The stored entry plus decodeOffset is narrowed to byte here and to short in
                    // the fallback, so a large sum wraps and may become zero or negative.
                    count = (byte) (bytes[decodeKey + offset] + decodeOffset);
                } else {
                    count = (short) (decodeShorts[decodeKey + offset] + decodeOffset);
                }
            }
            // A count of zero or less returns an empty string without reading any table.
            if (count > 0) {
                // The count - 1 reads walk backward from here down to offset + decodeKey. With a
                // stored count the extra 1 shifts the range up by one, so the count entry is never
                // read as a char. For example, count 4 reads offsets +2, +1 and +0, or +3, +2 and
                // +1.
                DecodeState2.position = offset + count - 2 + decodeKey + (fromTable ? 1 : 0);
                DecodeState2.key = key;
                // The first char comes only from base plus decodeBase, with no table read.
                DecodeState2.current = (char) (base + decodeBase);
                stringBuilder.append(DecodeState2.current);
                DecodeState2.previous = DecodeState2.current;
                DecodeState2.index = 1;
                while (DecodeState2.index < count) {
                    byte[] bytes = decodeBytes;
                    if (bytes != null) {
                        byte b = bytes[DecodeState2.position--];
                        // Each later char is the previous one plus the entry, shifted by delta and
                        // narrowed to byte before the xor with key. The cast to char wraps the sum
                        // at 65536.
                        DecodeState2.current = (char) (DecodeState2.previous + ((byte) (b + delta) ^ DecodeState2.key));
                    } else {
                        short s = decodeShorts[DecodeState2.position--];
                        // Same step as the byte branch, but the entry is narrowed to short before
                        // the xor.
                        DecodeState2.current = (char) (DecodeState2.previous + ((short) (s + delta) ^ DecodeState2.key));
                    }
                    stringBuilder.append(DecodeState2.current);
                    DecodeState2.previous = DecodeState2.current;
                    DecodeState2.index++;
                }
            }
            result = stringBuilder.toString();
        }
        return result;
    }
}
