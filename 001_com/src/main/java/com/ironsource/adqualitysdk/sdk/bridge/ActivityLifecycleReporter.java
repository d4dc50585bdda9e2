package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ActivityLifecycleReporter extends ActivityLifecycleHandler {

    static int stateCounter = 1;
    static int stateCounterAlt;
    private static char decodeSeparator = '\u0006';
    private static char[] decodeTable = {};
    private static long xorKey = 4718234446920750596L;

    private EventTracker tracker;
    private List activityClasses;

    ActivityLifecycleReporter(EventTracker eventTracker, List activityClasses) {
        tracker = eventTracker;
        this.activityClasses = activityClasses;
    }

    @Override
    public final void onActivityInit(Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounter + 13;
        stateCounterAlt = i2 % 128;
        dispatchActivityEvent((i2 % 2 != 0 ? decodeChars("",
                (byte) (ImageFormat.getBitsPerPixel(0) + 92), TextUtils.getTrimmedLength("") * 26)
                : decodeChars("",
                (byte) (90 - ImageFormat.getBitsPerPixel(0)), TextUtils.getTrimmedLength("") + 21)).intern(), activity);
        int i3 = stateCounter + 43;
        stateCounterAlt = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onActivityPrepared(Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounter + 33;
        stateCounterAlt = i2 % 128;
        dispatchActivityEvent((i2 % 2 != 0 ? decodeChars("",
                (byte) (58 / View.MeasureSpec.getMode(0)), 71 / (ViewConfiguration.getTouchSlop() >>> 36))
                : decodeChars("",
                (byte) (View.MeasureSpec.getMode(0) + 33), 25 - (ViewConfiguration.getTouchSlop() >> 8))).intern(), activity);
        int i3 = stateCounterAlt + 79;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 84 / 0;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        int i = 2 % 2;
        int i2 = stateCounterAlt + 113;
        stateCounter = i2 % 128;
        int i22 = i2 % 2;
        if (EventTracker.access$41600(activity, this.activityClasses)) {
            int i3 = stateCounter + 67;
            stateCounterAlt = i3 % 128;
            dispatchActivityBundleEvent((i3 % 2 != 0 ? decodeChars("",
                    (byte) (112 >> Color.blue(0)), 11 / (ViewConfiguration.getKeyRepeatTimeout() << 28))
                    : decodeChars("",
                    (byte) (104 - Color.blue(0)), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 17)).intern(),
                    activity, bundle);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounterAlt + 95;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            EventTracker.access$41600(activity, this.activityClasses);
            throw null;
        } else if (EventTracker.access$41600(activity, this.activityClasses)) {
            dispatchActivityEvent(decodeChars("",
                    (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 104), TextUtils.getTrimmedLength("") + 17).intern(), activity);
            int i3 = stateCounter + 115;
            stateCounterAlt = i3 % 128;
            int i4 = i3 % 2;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounter + 95;
        stateCounterAlt = i2 % 128;
        int i3 = i2 % 2;
        if (EventTracker.access$41600(activity, this.activityClasses)) {
            dispatchActivityEvent(decodeXor("",
                    35251 - TextUtils.indexOf("", "", 0)).intern(), activity);
            int i4 = stateCounterAlt + 37;
            stateCounter = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        int i = 2 % 2;
        if (EventTracker.access$41600(activity, this.activityClasses)) {
            int i2 = stateCounterAlt + 47;
            stateCounter = i2 % 128;
            int i3 = i2 % 2;
            dispatchActivityEvent(decodeChars("",
                    (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 117), 15 - TextUtils.lastIndexOf("", '0', 0)).intern(), activity);
        }
        int i4 = stateCounter + 13;
        stateCounterAlt = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounterAlt + 61;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        if (EventTracker.access$41600(activity, this.activityClasses)) {
            int i4 = stateCounterAlt + 89;
            stateCounter = i4 % 128;
            int i5 = i4 % 2;
            dispatchActivityEvent(decodeChars("",
                    (byte) (37 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 17).intern(), activity);
        }
        int i6 = stateCounter + 71;
        stateCounterAlt = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 15 / 0;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        int i = 2 % 2;
        int i2 = stateCounterAlt + 107;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        if (EventTracker.access$41600(activity, this.activityClasses)) {
            dispatchActivityBundleEvent(decodeChars("",
                    (byte) (104 - ExpandableListView.getPackedPositionGroup(0L)), 27 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), activity, bundle);
            int i4 = stateCounterAlt + 81;
            stateCounter = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        int i = 2 % 2;
        if (EventTracker.access$41600(activity, this.activityClasses)) {
            int i2 = stateCounterAlt + 1;
            stateCounter = i2 % 128;
            int i3 = i2 % 2;
            dispatchActivityEvent(decodeXor("",
                    Color.alpha(0) + 47569).intern(), activity);
        }
        int i4 = stateCounter + 5;
        stateCounterAlt = i4 % 128;
        int i5 = i4 % 2;
    }

    private void dispatchActivityEvent(String eventName, Activity activity) {
        int i = 2 % 2;
        int i2 = stateCounter + 77;
        stateCounterAlt = i2 % 128;
        int i22 = i2 % 2;
        dispatchListEvent(eventName, Collections.singletonList(activity));
        int i3 = stateCounterAlt + 117;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    private void dispatchActivityBundleEvent(String eventName, Activity activity, Bundle bundle) {
        int i = 2 % 2;
        int i2 = stateCounterAlt + 5;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        dispatchListEvent(eventName, Arrays.asList(new Object[]{activity, bundle}));
        int i4 = stateCounterAlt + 71;
        stateCounter = i4 % 128;
        if (i4 % 2 == 0) {
            super.hashCode();
            throw null;
        }
    }

    private void dispatchListEvent(final String eventName, final List<Object> list) {
        int i = 2 % 2;
        dispatchEventFlagged(eventName, true, list);
        TaskExecutor.execute(new ActivityTask() {
            @Override
            public final void run() {
                int i1 = 2 % 2;
                int i2 = stateCounterAlt + 83;
                stateCounter = i2 % 128;
                int i3 = i2 % 2;
                dispatchEventFlagged(eventName, false, list);
                int i4 = stateCounter + 97;
                stateCounterAlt = i4 % 128;
                int i5 = i4 % 2;
            }
        });
        int i2 = stateCounter + 89;
        stateCounterAlt = i2 % 128;
        if (i2 % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }

    final void dispatchEventFlagged(String eventName, boolean beforeDispatch, List<Object> args) {
        int i = 2 % 2;
        EventTracker.access$44100(this.tracker, decodeChars("",
                (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 87), 18 - ExpandableListView.getPackedPositionType(0L)).intern() + eventName, beforeDispatch, false, args);
        int i2 = stateCounterAlt + 125;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    // Decodes pairs of chars through the square lookup table
    private static String decodeChars(String encoded, byte shift, int length) {
        char[] charArray = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (CharDecoderState.lock) {
            char[] cArr = decodeTable;
            char charAt = decodeSeparator;
            char[] cArr2 = new char[length];
            if (length % 2 != 0) {
                length--;
                cArr2[length] = (char) (charArray[length] - shift);
            }
            if (length > 1) {
                CharDecoderState.index = 0;
                while (CharDecoderState.index < length) {
                    CharDecoderState.charA = charArray[CharDecoderState.index];
                    CharDecoderState.charB = charArray[CharDecoderState.index + 1];
                    if (CharDecoderState.charA == CharDecoderState.charB) {
                        cArr2[CharDecoderState.index] = (char) (CharDecoderState.charA - shift);
                        cArr2[CharDecoderState.index + 1] = (char) (CharDecoderState.charB - shift);
                    } else {
                        CharDecoderState.rowA = CharDecoderState.charA / charAt;
                        CharDecoderState.colA = CharDecoderState.charA % charAt;
                        CharDecoderState.rowB = CharDecoderState.charB / charAt;
                        CharDecoderState.colB = CharDecoderState.charB % charAt;
                        if (CharDecoderState.colA == CharDecoderState.colB) {
                            CharDecoderState.rowA = (CharDecoderState.rowA + charAt - 1) % charAt;
                            CharDecoderState.rowB = (CharDecoderState.rowB + charAt - 1) % charAt;
                            int i3 = CharDecoderState.rowA * charAt + CharDecoderState.colA;
                            int i4 = CharDecoderState.rowB * charAt + CharDecoderState.colB;
                            cArr2[CharDecoderState.index] = cArr[i3];
                            cArr2[CharDecoderState.index + 1] = cArr[i4];
                        } else if (CharDecoderState.rowA == CharDecoderState.rowB) {
                            CharDecoderState.colA = (CharDecoderState.colA + charAt - 1) % charAt;
                            CharDecoderState.colB = (CharDecoderState.colB + charAt - 1) % charAt;
                            int i5 = CharDecoderState.rowA * charAt + CharDecoderState.colA;
                            int i6 = CharDecoderState.rowB * charAt + CharDecoderState.colB;
                            cArr2[CharDecoderState.index] = cArr[i5];
                            cArr2[CharDecoderState.index + 1] = cArr[i6];
                        } else {
                            int i7 = CharDecoderState.rowA * charAt + CharDecoderState.colB;
                            int i8 = CharDecoderState.rowB * charAt + CharDecoderState.colA;
                            cArr2[CharDecoderState.index] = cArr[i7];
                            cArr2[CharDecoderState.index + 1] = cArr[i8];
                        }
                    }
                    CharDecoderState.index += 2;
                }
            }
            result = new String(cArr2);
        }
        return result;
    }

    // Decodes each char by xor with its index times the key and the static xor key
    private static String decodeXor(String encoded, int key) {
        char[] charArray = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (XorDecoderState.lock) {
            XorDecoderState.key = key;
            char[] cArr = new char[charArray.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < charArray.length) {
                cArr[XorDecoderState.index] = (char) (int) (charArray[XorDecoderState.index] ^ XorDecoderState.index * XorDecoderState.key ^ xorKey);
                XorDecoderState.index++;
            }
            result = new String(cArr);
        }
        return result;
    }
}
