/*
 * Static accessors that a bridge calls to read tracker, request, user, session, configuration and
 * touch data, to create holder objects, to send events and warnings, and to register result
 * callbacks. Most methods step stateIndex or stateIndexAlt by a fixed odd amount modulo 128, so
 * both counters stay within 0..127. In sendEvent, dispatchToListener and getAdTypeName, the parity
 * of that step picks which argument index is read. registerCallback wraps a BridgeHandler in
 * JsonCallback so that tracker results flow back through the handler. decryptString shares
 * CryptoState and its lock with the other bridge decoder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.List;

import org.json.JSONObject;

public final class SdkBridgeMethods extends BaseBridgeFunction {
    // Rolling counters that are stepped on every call.
    private static int stateIndex = 1;
    /**
     * Round keys for decryptString; keyA and keyD act on the second char of each pair, and keyC
     * and keyB on the first.
     */
    private static char keyA = '\udf00';
    private static char keyB = '\ua4c7';
    /**
     * Starts at 0 while stateIndex starts at 1, and these starting values set the parity of the
     * first steps below.
     */
    private static int stateIndexAlt;
    private static char keyC = '\u8fa6';
    private static char keyD = '\u6719';

    /**
     * Send<br>
     * Params:<br>
     * 0-(string) name of the event<br>
     * 1-(object) JSON event data<br>
     * returns:<br>
     * none
     */
    public static Object sendEvent(EventTracker tracker, List<Object> args) {
        int i = 2 % 2;
        int step = stateIndexAlt + 17;
        stateIndex = step % 128;
        // An odd step reads the event name from index 0, and an even one reads it from index 1,
        // the same index as the data. For example, stateIndexAlt 0 gives 0 + 17 = 17, so index 0
        // is used.
        tracker.trackEvent((String) (step % 2 == 0 ? getArg(args, 1, String.class) : getArg(args, 0, String.class)),
                getArg(args, 1, JSONObject.class));
        return null;
    }

    /**
     * Register callback on the tracker<br>
     * Params:<br>
     * 0 - (callback) handler to be called with the callback's results<br>
     * returns:<br>
     * none
     */
    public Object registerCallback(EventTracker tracker, List<Object> args, RequestData call) {
        int i = 2 % 2;
        int step = stateIndex + 39;
        stateIndexAlt = step % 128;
        int stepParity = step % 2;
        // When the handler at index 0 is null, nothing is registered; null is returned either way.
        BridgeHandler action = getArg(args, 0, BridgeHandler.class);
        if (action != null) {
            // The JsonCallback keeps this call's RequestData and tracker, so every later result
            // reaches the handler with the context of the registering request.
            tracker.addCallback(new JsonCallback(action, call, tracker));
        }
        int nextStep = stateIndexAlt + 81;
        stateIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return null;
    }

    public static Object getRawData(EventTracker tracker) {
        int i = 2 % 2;
        int step = stateIndex + 5;
        stateIndexAlt = step % 128;
        if (step % 2 != 0) {
            tracker.getRequestInfo();
            ((SdkBridgeMethods) null).baseHashCode();
            throw null;
        }
        // The raw data is the request info held by the tracker, the same object that getAdUnitId,
        // getAdId, getAdFormat and getPlacementName read their fields from.
        return tracker.getRequestInfo();
    }

    public static Object getContext(EventTracker tracker) {
        int i = 2 % 2;
        int step = stateIndex + 13;
        stateIndexAlt = step % 128;
        int stepParity = step % 2;
        // Hands back whatever getAdAppContext returns on the tracker, typed as Object for the
        // bridge.
        Context context = tracker.getAppContext();
        if (stepParity != 0) {
            int trap = 70 / 0;
        }
        int nextStep = stateIndexAlt + 9;
        stateIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return context;
    }

    public static long getTimestamp() {
        int i = 2 % 2;
        int step = stateIndex + 125;
        stateIndexAlt = step % 128;
        int stepParity = step % 2;
        // The time is read through TimeProvider.now(), so it follows whatever clock that provider
        // uses.
        long now = TimeProvider.now();
        int nextStep = stateIndexAlt + 65;
        stateIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return now;
    }

    /**
     * Params:<br>
     * none<br>
     * Returns:<br>
     * (object) JSON of the latest measurements
     */
    public static JSONObject getDeviceInfo() {
        int i = 2 % 2;
        int step = stateIndex + 29;
        stateIndexAlt = step % 128;
        if (step % 2 != 0) {
            Measurements measurements = getMeasurements();
            JsonHelper.measurementsToJson(measurements.getFirst(), measurements.getSecond(), measurements.getFirstTime(), measurements.getSecondTime());
            throw null;
        }
        // The JSON is built from the latest touch recorded by TouchOverlayManager: its two
        // measurements and the time of each, passed to JsonHelper in that order.
        Measurements measurements = getMeasurements();
        return JsonHelper.measurementsToJson(measurements.getFirst(), measurements.getSecond(), measurements.getFirstTime(), measurements.getSecondTime());
    }

    /**
     * To get start time<br>
     * Params:<br>
     * none<br>
     * Returns:<br>
     * (long) start time
     */
    public static long getStartTime() {
        int i = 2 % 2;
        int step = stateIndex + 81;
        stateIndexAlt = step % 128;
        long startTime;
        if (step % 2 != 0) {
            startTime = getMeasurements().getFirstTime();
            int trap = 29 / 0;
        } else {
            // The start time is the first time of the latest touch measurements, the same value
            // getDeviceInfo passes to JsonHelper as its third argument.
            startTime = getMeasurements().getFirstTime();
        }
        return startTime;
    }

    /**
     * Params:<br>
     * none<br>
     * Returns:<br>
     * (object) current activity
     */
    public static Activity getCurrentActivity() {
        int i = 2 % 2;
        int step = stateIndexAlt + 41;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            ActivityTracker.getInstance().getCurrentActivity();
            ((SdkBridgeMethods) null).baseHashCode();
            throw null;
        }
        // Comes from the ActivityTracker singleton, so unlike the tracker-based getters it needs
        // no EventTracker argument.
        Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        int nextStep = stateIndex + 109;
        stateIndexAlt = nextStep % 128;
        int nextParity = nextStep % 2;
        return currentActivity;
    }

    public static MessageBridge createSessionHolder() {
        int i = 2 % 2;
        // Each call builds a new MessageBridge and nothing is cached; createStorageHolder,
        // createNetworkHolder and createViewHolder likewise return a fresh instance per call.
        MessageBridge holder = new MessageBridge();
        int step = stateIndex + 63;
        stateIndexAlt = step % 128;
        if (step % 2 != 0) {
            ((SdkBridgeMethods) null).baseHashCode();
            throw null;
        }
        return holder;
    }

    /**
     * Returns:<br>
     * (object) instance of {@link StorageHolder}
     */
    public static StorageHolder createStorageHolder() {
        int i = 2 % 2;
        StorageHolder holder = new StorageHolder();
        int step = stateIndexAlt + 35;
        stateIndex = step % 128;
        int stepParity = step % 2;
        return holder;
    }

    /**
     * Params:<br>
     * none<br>
     * Returns:<br>
     * (object) instance of {@link NetworkHolder}
     */
    public static NetworkHolder createNetworkHolder() {
        int i = 2 % 2;
        NetworkHolder networkInfo = new NetworkHolder();
        int step = stateIndexAlt + 71;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return networkInfo;
    }

    /**
     * Params:<br>
     * none<br>
     * returns:<br>
     * (object) instance of {@link ViewHolder}
     */
    public static ViewHolder createViewHolder() {
        int i = 2 % 2;
        ViewHolder holder = new ViewHolder();
        int step = stateIndex + 41;
        stateIndexAlt = step % 128;
        int stepParity = step % 2;
        return holder;
    }

    public static String getAdUnitId(EventTracker tracker) {
        int i = 2 % 2;
        int step = stateIndex + 71;
        stateIndexAlt = step % 128;
        int stepParity = step % 2;
        // Read from this tracker's request info, so the id belongs to that tracker's ad request.
        String adUnitId = tracker.getRequestInfo().getAdUnitId();
        int nextStep = stateIndexAlt + 87;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((SdkBridgeMethods) null).baseHashCode();
            throw null;
        }
        return adUnitId;
    }

    public static String getAdId(EventTracker tracker) {
        int i = 2 % 2;
        int step = stateIndex + 73;
        stateIndexAlt = step % 128;
        int stepParity = step % 2;
        AdRequestInfo requestInfo = tracker.getRequestInfo();
        if (stepParity != 0) {
            requestInfo.getAdId();
            throw null;
        }
        String adId = requestInfo.getAdId();
        int nextStep = stateIndexAlt + 7;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return adId;
    }

    public static String getSdkVersion() {
        int i = 2 % 2;
        int step = stateIndexAlt + 37;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            IronSourceAdQuality.getSDKVersion();
            ((SdkBridgeMethods) null).baseHashCode();
            throw null;
        }
        // The version comes from a static SDK-wide getter and does not depend on any tracker.
        return IronSourceAdQuality.getSDKVersion();
    }

    /**
     * Returns configuration object
     */
    public static JSONObject getConfig() {
        int i = 2 % 2;
        int step = stateIndexAlt + 69;
        stateIndex = step % 128;
        int stepParity = step % 2;
        // The controller's config object passes through JsonHelper.normalize before it is
        // returned.
        JSONObject configObject = JsonHelper.normalize(SdkController.getInstance().getConfigObject());
        int nextStep = stateIndexAlt + 7;
        stateIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return configObject;
    }

    public final Object dispatchToListener(List<Object> args) {
        int i = 2 % 2;
        int step = stateIndex + 97;
        stateIndexAlt = step % 128;
        String methodName;
        List<Object> params;
        AdListener listener;
        // Odd steps pass subArgs(args, 0) and even steps pass subArgs(args, 1). From the initial
        // stateIndex of 1, the step is 98, which is even, so subArgs(args, 1) is used.
        if (step % 2 != 0) {
            methodName = getArg(args, 0, String.class);
            params = subArgs(args, 0);
            listener = AdManager.getInstance().getListener();
            // Without a listener on AdManager, the call returns null at once, before the event is
            // passed on and before stateIndex is stepped again.
            if (listener == null) {
                return null;
            }
        } else {
            methodName = getArg(args, 0, String.class);
            params = subArgs(args, 1);
            listener = AdManager.getInstance().getListener();
            if (listener == null) {
                return null;
            }
        }
        // The listener receives the name from index 0 and the chosen sub-list; null is what goes
        // back to the bridge.
        listener.onEvent(methodName, params);
        int nextStep = stateIndexAlt + 105;
        stateIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return null;
    }

    /**
     * Params:<br>
     * none<br>
     * Returns:<br>
     * (object) JSON object of params
     */
    public static JSONObject getJsonParams(EventTracker tracker) {
        int i = 2 % 2;
        int step = stateIndexAlt + 35;
        stateIndex = step % 128;
        int stepParity = step % 2;
        // The params come straight from the tracker, with no JsonHelper.normalize step as in
        // getConfig.
        JSONObject params = tracker.getParams();
        int nextStep = stateIndex + 75;
        stateIndexAlt = nextStep % 128;
        int nextParity = nextStep % 2;
        return params;
    }

    public static String getAdFormat(EventTracker tracker) {
        int i = 2 % 2;
        int step = stateIndex + 7;
        stateIndexAlt = step % 128;
        int stepParity = step % 2;
        String adFormat = tracker.getRequestInfo().getAdFormat();
        if (stepParity != 0) {
            int trap = 32 / 0;
        }
        int nextStep = stateIndex + 97;
        stateIndexAlt = nextStep % 128;
        int nextParity = nextStep % 2;
        return adFormat;
    }

    public static Object logWarning(List<Object> args) {
        int i = 2 % 2;
        int step = stateIndex + 47;
        stateIndexAlt = step % 128;
        int stepParity = step % 2;
        // Color.red(0) is 0, so the decoded log tag is 12 chars long; the message logged is the
        // string at index 0.
        DebugLog.log(decryptString("", 12 - Color.red(0))
                .intern(), getArg(args, 0, String.class));
        int nextStep = stateIndexAlt + 95;
        stateIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return null;
    }

    public static boolean isReady() {
        int i = 2 % 2;
        int step = stateIndexAlt + 65;
        stateIndex = step % 128;
        int stepParity = step % 2;
        // Readiness, like connection state and volume below, is read from the SdkController
        // singleton at call time.
        boolean ready = SdkController.getInstance().isReady();
        int nextStep = stateIndex + 119;
        stateIndexAlt = nextStep % 128;
        int nextParity = nextStep % 2;
        return ready;
    }

    public static String getAdTypeName(List<Object> args) {
        int i = 2 % 2;
        int step = stateIndex + 87;
        stateIndexAlt = step % 128;
        // With stateIndex 1, the step is 88, which is even, so the int at index 0 is read; an odd
        // step reads index 1 instead.
        ISAdQualityAdType type = ISAdQualityAdType.fromInt(getArg(args, step % 2 != 0 ? 1 : 0, Integer.class).intValue());
        // The enum constant's name is lower-cased using the default locale.
        String name = type.name().toLowerCase();
        return name;
    }

    public static String getPlacementName(EventTracker tracker) {
        int i = 2 % 2;
        int step = stateIndex + 105;
        stateIndexAlt = step % 128;
        int stepParity = step % 2;
        String placementName = tracker.getRequestInfo().getPlacementName();
        int nextStep = stateIndexAlt + 35;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return placementName;
    }

    /**
     * Parameters:<br>
     * none<br>
     * returns:<br>
     * (string) user ID
     */
    public static String getUserId(EventTracker tracker) {
        int i = 2 % 2;
        int step = stateIndexAlt + 95;
        stateIndex = step % 128;
        int stepParity = step % 2;
        // The user id comes from the tracker's user info, not from the session that getUserData
        // reads.
        String userId = tracker.getUserInfo().getUserId();
        int nextStep = stateIndex + 111;
        stateIndexAlt = nextStep % 128;
        int nextParity = nextStep % 2;
        return userId;
    }

    /**
     * Parameters: none<br>
     * returns:<br>
     * (bool) connection state
     */
    public static boolean isConnected() {
        int i = 2 % 2;
        int step = stateIndexAlt + 11;
        stateIndex = step % 128;
        int stepParity = step % 2;
        SdkController instance = SdkController.getInstance();
        if (stepParity == 0) {
            instance.isConnected();
            throw null;
        }
        return instance.isConnected();
    }

    /**
     * Returns:<br>
     * (double) volume
     */
    public static double getVolume() {
        int i = 2 % 2;
        int step = stateIndexAlt + 81;
        stateIndex = step % 128;
        int stepParity = step % 2;
        SdkController instance = SdkController.getInstance();
        if (stepParity == 0) {
            instance.getVolume();
            ((SdkBridgeMethods) null).baseHashCode();
            throw null;
        }
        return instance.getVolume();
    }

    /**
     * Returns:<br>
     * (JSONObject) settings<br>
     */
    public static JSONObject getSettings() {
        int i = 2 % 2;
        int step = stateIndex + 87;
        stateIndexAlt = step % 128;
        int stepParity = step % 2;
        // Settings, like the session token, user data and stored values, are read from the
        // controller's current session at each call.
        JSONObject settings = SdkController.getInstance().getSession().getSettings();
        if (stepParity != 0) {
            int trap = 17 / 0;
        }
        return settings;
    }

    public static String getSessionToken() {
        int i = 2 % 2;
        int step = stateIndexAlt + 65;
        stateIndex = step % 128;
        String sessionToken;
        if (step % 2 == 0) {
            sessionToken = SdkController.getInstance().getSession().getSessionToken();
            int trap = 32 / 0;
        } else {
            sessionToken = SdkController.getInstance().getSession().getSessionToken();
        }
        int nextStep = stateIndex + 123;
        stateIndexAlt = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return sessionToken;
    }

    /**
     * Returns:<br>
     * (JSONObject) user data<br>
     */
    public static JSONObject getUserData() {
        int i = 2 % 2;
        int step = stateIndex + 91;
        stateIndexAlt = step % 128;
        int stepParity = step % 2;
        JSONObject userData = SdkController.getInstance().getSession().getUserData();
        int nextStep = stateIndexAlt + 53;
        stateIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return userData;
    }

    /**
     * Gets stored value<br>
     * Params:<br>
     * 0 - (string) key<br>
     * Returns:<br>
     * (object) value
     */
    public static Object getStoredValue(List<Object> args) {
        int i = 2 % 2;
        int step = stateIndexAlt + 57;
        stateIndex = step % 128;
        int stepParity = step % 2;
        String key = getArg(args, 0, String.class);
        // The key at index 0 is looked up in the current session; what a missing key yields is
        // decided by the session's getValue.
        Object value = SdkController.getInstance().getSession().getValue(key);
        int nextStep = stateIndexAlt + 87;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 36 / 0;
        }
        return value;
    }

    private static Measurements getMeasurements() {
        int i = 2 % 2;
        int step = stateIndexAlt + 39;
        stateIndex = step % 128;
        int stepParity = step % 2;
        // Shared by getDeviceInfo and getStartTime; it returns the last touch as
        // TouchOverlayManager holds it.
        Measurements lastTouch = TouchOverlayManager.getInstance().getLastTouch();
        int nextStep = stateIndex + 49;
        stateIndexAlt = nextStep % 128;
        int nextParity = nextStep % 2;
        return lastTouch;
    }

    // Decodes an obfuscated string with a 16-round TEA-style block cipher, two chars per block.
    private static String decryptString(String input, int byteLength) {
        char[] inputChars = input != null ? input.toCharArray() : null;
        // Holding CryptoState.lock keeps the shared static cursor CryptoState.index from being
        // moved by another decoder, including the one in ErrorLogBridge, while this loop runs.
        synchronized (CryptoState.lock) {
            char[] output = new char[inputChars.length];
            CryptoState.index = 0;
            char[] block = new char[2];
            while (CryptoState.index < inputChars.length) {
                block[0] = inputChars[CryptoState.index];
                block[1] = inputChars[CryptoState.index + 1];
                int sum = 58224;
                int round = 0;
                do {
                    // Sixteen rounds reverse each pair, second char before first. sum begins at
                    // 58224 and drops by 40503 per round, and the casts keep each char within 16
                    // bits.
                    block[1] = (char) (block[1] - ((sum + block[0]) ^ ((block[0] << 4) + SdkBridgeMethods.keyA) ^ ((block[0] >>> 5) + SdkBridgeMethods.keyD)));
                    block[0] = (char) (block[0] - ((sum + block[1]) ^ ((block[1] << 4) + SdkBridgeMethods.keyC) ^ ((block[1] >>> 5) + SdkBridgeMethods.keyB)));
                    sum -= 40503;
                    round++;
                } while (round < 16);
                output[CryptoState.index] = block[0];
                output[CryptoState.index + 1] = block[1];
                CryptoState.index += 2;
            }
            // byteLength, not the input length, sets the returned length; logWarning passes 12.
            return new String(output, 0, byteLength);
        }
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
