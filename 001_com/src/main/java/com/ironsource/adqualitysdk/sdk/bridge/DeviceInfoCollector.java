/*
 * Gathers device and connection readings into JSONObjects: screen size, memory, received traffic,
 * mobile network, Wi-Fi and battery. The JSON keys, system service names and log text are all
 * produced at run time by two private decoders, decryptBlocks and decrypt, which rely on the
 * static cipher values that initConstants sets at class load. Screen size goes into a lazily built
 * shared settings object, which putSettings and isWithinScreen read through copies.
 * collectBatteryInfo stores its result as a pending object that mergeCachedSettings later folds
 * into a caller's object. Each collector catches every Throwable and reports it through DebugLog
 * instead of throwing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoCollector {

    /**
     * Key schedule for decryptBlocks. Each call clones it, then reads indexes 0 to 17: 16 round
     * keys plus two final whitening keys.
     */
    private static int[] cipherTable;

    /**
     * XORed into every output char by decrypt, together with saltValue and xorMask. The char cast
     * keeps only the low 16 bits of the result.
     */
    private static long cipherSeed;

    private static int saltValue;

    private static char xorMask;

    /**
     * Battery reading written by collectBatteryInfo and read back by mergeCachedSettings. It is
     * only accessed through the synchronized getter and setter, so both go through the class lock.
     */
    private static JSONObject pendingObject;

    /**
     * Shared screen-size store. It is created lazily by getOrCreateDefaults and mutated in place
     * by putScreenSize. Readers receive copies, not this instance.
     */
    private static JSONObject defaultSettings;

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Attaches a copy of the current screen settings to obj under a decoded key. A JSONException
     * is ignored, so obj may be left without the entry.
     */
    public static void putSettings(JSONObject obj) {
        try {
            obj.put(decryptBlocks(new int[]{}, 4 - Color.green(0)).intern(), getSettings());
        } catch (JSONException ignore) {
        }
    }

    /**
     * Accepts a point only when both coordinates are non-negative and no larger than the stored
     * maxima. optInt returns 0 for a missing key, so in that case only (0, 0) passes.
     */
    public static boolean isWithinScreen(int x, int y) {
        return x >= 0 && y >= 0 && x <= getMaxWidth() && y <= getMaxHeight();
    }

    private static int getMaxWidth() {
        JSONObject obj = getSettings();
        return obj.optInt(decryptBlocks(new int[]{}, -16777215 - Color.rgb(0, 0, 0)).intern());
    }

    private static int getMaxHeight() {
        JSONObject obj = getSettings();
        return obj.optInt(decryptBlocks(new int[]{}, 1 - (android.os.Process.myTid() >> 22)).intern());
    }

    /**
     * Returns JsonHelper.copy of the shared object, so callers that modify the result do not alter
     * defaultSettings.
     */
    private static JSONObject getSettings() {
        JSONObject obj = getOrCreateDefaults();
        return JsonHelper.copy(obj);
    }

    /**
     * Synchronized so that two threads cannot each build and seed their own instance. The first
     * call seeds two decoded keys with -1.
     */
    private static synchronized JSONObject getOrCreateDefaults() {
        if (defaultSettings == null) {
            defaultSettings = new JSONObject();
            try {
                defaultSettings.put(decryptBlocks(new int[]{}, 1 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), -1);
                defaultSettings.put(decryptBlocks(new int[]{}, 1 - KeyEvent.keyCodeFromString("")).intern(), -1);
            } catch (JSONException ignore) {
            }
        }
        return defaultSettings;
    }

    /**
     * The activity's application context is used instead of the activity itself. A null activity
     * is ignored.
     */
    public static synchronized void collectFromActivity(Activity activity) {
        if (activity != null) {
            readWindowMetrics(activity.getApplicationContext());
        }
    }

    public static void collectFromApplication(Application application) {
        if (application == null) {
            return;
        }
        readWindowMetrics(application.getApplicationContext());
    }

    /**
     * On API 30 (R) and later, it tries the current window bounds first and returns as soon as
     * those are stored. If that call throws, it logs the error and falls through to the resources'
     * DisplayMetrics, which is the only path on older releases. Any other failure is logged and
     * the stored size is left unchanged.
     */
    private static synchronized void readWindowMetrics(Context context) {
        if (context == null) {
            return;
        }
        try {
            WindowManager manager = (WindowManager) context.getSystemService(decryptBlocks(new int[]{}, ExpandableListView.getPackedPositionChild(0L) + 7).intern());
            if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    Rect bounds = manager.getCurrentWindowMetrics().getBounds();
                    if (bounds != null) {
                        // putScreenSize takes height first, then width.
                        putScreenSize(bounds.height(), bounds.width());
                        return;
                    }
                } catch (Throwable metricsError) {
                    DebugLog.logException(decrypt("", ExpandableListView.getPackedPositionGroup(0L) + 770913461, "", "", (char) (android.os.Process.myPid() >> 22)).intern(),
                            decrypt("", KeyEvent.getDeadChar(0, 0), "", "", (char) Gravity.getAbsoluteGravity(0, 0)).intern(), metricsError);
                }
            }
            // Falls back to the resources' display metrics
            Resources resources = context.getResources();
            if (resources != null) {
                DisplayMetrics metrics = resources.getDisplayMetrics();
                storeDisplayMetrics(metrics);
            }
        } catch (Throwable err) {
            float length = PointF.length(0.0F, 0.0F);
            // The nested ternary maps a float to -1, 0 or 1 by its sign. The same pattern recurs
            // across the file for longs and floats.
            String tag = decrypt("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 770913461, "", "", (char) Color.blue(0)).intern();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            DebugLog.logException(tag, decrypt("", 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "", "", (char) (View.MeasureSpec.getSize(0) + 32876)).intern(), err);
        }
    }

    private static void storeDisplayMetrics(DisplayMetrics metrics) {
        if (metrics != null) {
            putScreenSize(metrics.heightPixels, metrics.widthPixels);
        }
    }

    /**
     * Writes into the live shared object rather than a copy, so later getSettings calls see the
     * new size. A zero or negative dimension skips both writes. For example, height 2400 and width
     * 0 leaves the previous values in place.
     */
    private static void putScreenSize(int heightPx, int widthPx) {
        try {
            if (heightPx > 0 && widthPx > 0) {
                JSONObject obj = getOrCreateDefaults();
                float complexToFloat = TypedValue.complexToFloat(0);
                obj.put(decryptBlocks(new int[]{-343537878, -1737789378}, 1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), widthPx);
                obj.put(decryptBlocks(new int[]{}, 1 - View.resolveSize(0, 0)).intern(), heightPx);
            }
        } catch (Throwable err) {
            float length = PointF.length(0.0F, 0.0F);
            DebugLog.logException(decrypt("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 770913461, "", "", (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(),
                    decrypt("", TextUtils.indexOf("", "", 0, 0) - 1883345313, "", "", (char) (TextUtils.indexOf("", '0') + 1)).intern(), err);
        }
    }

    /**
     * Reads ActivityManager.MemoryInfo and stores available memory, threshold and total memory in
     * mebibytes using integer division by 1048576. For example, 3221225472 bytes becomes 3072. The
     * low-memory flag is stored only when it is true. On any failure, a decoded prefix plus the
     * exception message is logged with logMessage.
     */
    public static void collectMemoryInfo(Context context, JSONObject obj) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(decryptBlocks(new int[]{}, 7 - TextUtils.indexOf("", '0')).intern());
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);

            obj.put(decryptBlocks(new int[]{}, 4 - TextUtils.getOffsetAfter("", 0)).intern(), info.availMem / 1048576L);
            obj.put(decryptBlocks(new int[]{}, 3 - TextUtils.lastIndexOf("", '0')).intern(), info.threshold / 1048576L);

            if (info.lowMemory) {
                float complexToFloat = TypedValue.complexToFloat(0);
                obj.put(decrypt("", complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1, "", "", (char) (48755 - (ViewConfiguration.getTapTimeout() >> 16))).intern(), info.lowMemory);
            }

            obj.put(decrypt("", Color.argb(0, 0, 0, 0), "", "", (char) (Color.green(0) + 46974)).intern(), info.totalMem / 1048576L);
        } catch (Throwable err) {
            DebugLog.logMessage(decrypt("", View.MeasureSpec.getSize(0) + 770913461, "", "", (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)).intern(),
                    decryptBlocks(new int[]{}, TextUtils.getOffsetBefore("", 0) + 28).intern() + err.getLocalizedMessage());
        }
    }

    /**
     * Blocks the calling thread for about one second, so it must not run on the UI thread. It
     * returns without writing anything when TrafficStats reports UNSUPPORTED.
     */
    public static void collectTrafficStats(JSONObject obj) {
        try {
            long prevBytes = TrafficStats.getTotalRxBytes();
            long prevTime = System.currentTimeMillis();
            if (prevBytes == TrafficStats.UNSUPPORTED) {
                return;
            }
            Thread.sleep(1000L);
            long currBytes = TrafficStats.getTotalRxBytes();
            long currTime = System.currentTimeMillis();
            // Scales the byte delta to bytes per second by the measured elapsed milliseconds. For
            // example, 250000 bytes over 1000 ms gives 250000, and the same bytes over 1250 ms
            // gives 200000.
            int speed = Math.round((currBytes - prevBytes) * (1000f / (currTime - prevTime)));
            obj.put(decrypt("", View.MeasureSpec.getSize(0), "", "", (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 6965)).intern(), speed);
            // The second entry is the cumulative total of received bytes, not the delta.
            obj.put(decrypt("", ExpandableListView.getPackedPositionGroup(0L), "", "", (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 41420)).intern(), currBytes);
        } catch (Throwable err) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            DebugLog.logException(decrypt("", 770913462 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "", "", (char) (TextUtils.indexOf("", '0', 0) + 1)).intern(),
                    decrypt("", ExpandableListView.getPackedPositionChild(0L) + 473687256, "", "", (char) (AndroidCharacter.getMirror('0') - 48)).intern(), err);
        }
    }

    /**
     * Folds a copy of the last battery reading into obj. Nothing is merged when that copy is null.
     */
    public static void mergeCachedSettings(JSONObject obj) {
        JSONObject cached = getCachedSettings();
        if (cached != null) {
            JsonHelper.merge(obj, cached);
        }
    }

    /**
     * Queries network type 0 (ConnectivityManager.TYPE_MOBILE) and always records its state when
     * present. Type, subtype and operator fields are added only when that network is CONNECTED.
     * SIM operator fields are added only when includeSimInfo is true. Values written before a
     * failure remain in obj.
     */
    public static void collectNetworkInfo(Context context, JSONObject obj, boolean includeSimInfo) {
        try {
            long uptimeMillis = SystemClock.uptimeMillis();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(decrypt("", 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), "", "", (char) View.getDefaultSize(0, 0)).intern());
            int telephonyShift = View.combineMeasuredStates(0, 0) + 486706021;
            float minVolume = AudioTrack.getMinVolume();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(decrypt("", telephonyShift, "", "", (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 45711)).intern());

            NetworkInfo ni = cm.getNetworkInfo(0);
            // With no info for that network type, obj is left untouched.
            if (ni == null) {
                return;
            }
            obj.put(decrypt("", TextUtils.indexOf("", '0', 0, 0) + 1, "", "", (char) (Color.green(0) + 53241)).intern(), ni.getState());
            if (ni.getState() != NetworkInfo.State.CONNECTED) {
                return;
            }

            obj.put(decrypt("", 1590879345 - KeyEvent.getDeadChar(0, 0), "", "", (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 58342)).intern(), ni.getType());
            long typeUptimeMillis = SystemClock.uptimeMillis();
            obj.put(decrypt("", (typeUptimeMillis < 0L ? -1 : typeUptimeMillis == 0L ? 0 : 1) - 1, "", "", (char) (32744 - (android.os.Process.getThreadPriority(0) + 20 >> 6))).intern(), ni.getTypeName());
            obj.put(decrypt("", (ViewConfiguration.getPressedStateDuration() >> 16) + 963245010, "", "", (char) (-16770625 - Color.rgb(0, 0, 0))).intern(), ni.getSubtype());
            obj.put(decrypt("", TextUtils.indexOf("", ""), "", "", (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 52897)).intern(), ni.getSubtypeName());
            // Operator, operator name and country ISO come from the TelephonyManager obtained
            // above. A null tm throws into the catch block after the network fields are already
            // written.
            obj.put(decryptBlocks(new int[]{}, 52 - AndroidCharacter.getMirror('0')).intern(), tm.getNetworkOperator());
            obj.put(decryptBlocks(new int[]{}, 4 - Gravity.getAbsoluteGravity(0, 0)).intern(), tm.getNetworkOperatorName());
            obj.put(decryptBlocks(new int[]{}, 4 - View.MeasureSpec.getSize(0)).intern(), tm.getNetworkCountryIso());

            if (!includeSimInfo) {
                return;
            }
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            obj.put(decrypt("", 1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), "", "", (char) (TextUtils.getOffsetAfter("", 0) + 26234)).intern(), tm.getSimOperator());
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            obj.put(decryptBlocks(new int[]{-367081448, -576297708}, 5 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(), tm.getSimOperatorName());

        } catch (Throwable err) {
            DebugLog.logException(decrypt("", 770913461 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", "", (char) TextUtils.indexOf("", "")).intern(),
                    decryptBlocks(new int[]{}, MotionEvent.axisFromString("") + 34).intern(), err);
        }
    }

    /**
     * Does nothing unless PermissionHelper reports the decoded permission as granted. It then
     * records the Wi-Fi supplicant state, adding RSSI and link speed only when that state is
     * COMPLETED.
     */
    public static void collectWifiInfo(Context context, JSONObject obj) {
        try {
            if (!PermissionHelper.hasPermission(context, decrypt("", TextUtils.indexOf("", '0', 0, 0) + 1, "", "", (char) Color.green(0)).intern())) {
                return;
            }
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            WifiManager wm = (WifiManager) context.getSystemService(decryptBlocks(new int[]{-565984362, 1779500919}, 5 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern());
            WifiInfo wi = wm.getConnectionInfo();

            obj.put(decryptBlocks(new int[]{}, 4 - (android.os.Process.myTid() >> 22)).intern(), wi.getSupplicantState());
            if (wi.getSupplicantState() != SupplicantState.COMPLETED) {
                return;
            }
            obj.put(decryptBlocks(new int[]{}, KeyEvent.normalizeMetaState(0) + 4).intern(), wi.getRssi());
            obj.put(decryptBlocks(new int[]{}, (ViewConfiguration.getScrollBarSize() >> 8) + 4).intern(), wi.getLinkSpeed());

        } catch (Throwable err) {
            long uptimeMillis = SystemClock.uptimeMillis();
            DebugLog.logException(decrypt("", 770913462 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), "", "", (char) (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(),
                    decryptBlocks(new int[]{}, (ViewConfiguration.getTapTimeout() >> 16) + 31).intern(), err);
        }
    }

    /**
     * Builds a fresh object from a battery Intent's extras. Any missing extra counts as -1.
     */
    public static void collectBatteryInfo(Intent intent) {
        JSONObject obj = new JSONObject();
        try {
            if (intent != null) {
                int rawValue = intent.hasExtra(decryptBlocks(new int[]{}, TextUtils.indexOf("", "", 0) + 7).intern())
                        ? intent.getIntExtra(decryptBlocks(new int[]{}, TextUtils.getTrimmedLength("") + 7).intern(), -1) : -1;
                obj.put(decrypt("", ViewConfiguration.getDoubleTapTimeout() >> 16, "", "", (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 12183)).intern(), rawValue);

                int level = intent.hasExtra(decrypt("", 617382567 - Color.alpha(0), "", "", (char) (android.os.Process.getGidForName("") + 29648)).intern())
                        ? intent.getIntExtra(decrypt("", TextUtils.getTrimmedLength("") + 617382567, "", "", (char) (29647 - (android.os.Process.myTid() >> 22))).intern(), -1) : -1;
                int scale = intent.hasExtra(decrypt("", -38357164 - TextUtils.indexOf("", "", 0, 0), "", "", (char) (47920 - TextUtils.indexOf("", "", 0, 0))).intern())
                        ? intent.getIntExtra(decrypt("", (ViewConfiguration.getFadingEdgeLength() >> 16) - 38357164, "", "", (char) (47920 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).intern(), -1) : -1;
                // Stores the charge as a rounded percentage. For example, level 45 with scale 50
                // gives round(45 * 100 / 50) = 90, and level 37 with scale 100 gives 37.
                obj.put(decryptBlocks(new int[]{}, -16777212 - Color.rgb(0, 0, 0)).intern(), Math.round(level * 100f / scale));
            }
        } catch (Throwable err) {
            DebugLog.logMessage(decrypt("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 770913461, "", "", (char) (ViewConfiguration.getScrollBarSize() >> 8)).intern(),
                    decrypt("", TextUtils.lastIndexOf("", '0', 0, 0) - 986557268, "", "", (char) View.MeasureSpec.getMode(0)).intern() + err.getLocalizedMessage());
        }

        // Runs after the try block, so the pending object is replaced even when intent is null,
        // which stores an empty object, or when a step throws, which stores a partial one.
        setPendingObject(obj);
    }

    /**
     * Returns JsonHelper.copy of the pending object, so merging never hands out the stored
     * instance.
     */
    private static JSONObject getCachedSettings() {
        JSONObject obj = getPendingObject();
        return JsonHelper.copy(obj);
    }

    private static synchronized JSONObject getPendingObject() {
        return pendingObject;
    }

    private static synchronized void setPendingObject(JSONObject value) {
        pendingObject = value;
    }

    // Decodes an obfuscated string packed as pairs of ints.
    private static String decryptBlocks(int[] data, int length) {
        // BlockCipher.index, left and right are shared static fields, so the lock keeps concurrent
        // calls from corrupting each other's state.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each int contributes two 16-bit chars, so n ints yield 2n chars. Only the first
            // length chars are returned.
            char[] output = new char[data.length << 1];
            // Cloned so that the reverseKeys calls on this copy leave the shared cipherTable
            // untouched.
            int[] keys = (int[]) cipherTable.clone();
            for (BlockCipher.index = 0; BlockCipher.index < data.length; BlockCipher.index += 2) {
                block[0] = (char) (data[BlockCipher.index] >> 16);
                block[1] = (char) data[BlockCipher.index];
                block[2] = (char) (data[BlockCipher.index + 1] >> 16);
                block[3] = (char) data[BlockCipher.index + 1];
                // Recombines the four 16-bit halves into two 32-bit words, high half first.
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.reverseKeys(keys);
                // Sixteen rounds: XOR the left word with the round key, XOR the right word with
                // BlockCipher.mix of the left, then swap the two words.
                for (int round = 0; round < 16; ++round) {
                    BlockCipher.left ^= keys[round];
                    BlockCipher.right = BlockCipher.mix(BlockCipher.left) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Undoes the last round's swap before the final whitening with keys 16 and 17.
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right ^= keys[16];
                BlockCipher.left ^= keys[17];
                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                // Applies reverseKeys to the copy again, so the next pair starts from the same key
                // order as this one.
                BlockCipher.reverseKeys(keys);
                output[BlockCipher.index << 1] = block[0];
                output[(BlockCipher.index << 1) + 1] = block[1];
                output[(BlockCipher.index << 1) + 2] = block[2];
                output[(BlockCipher.index << 1) + 3] = block[3];
            }
            return new String(output, 0, length);
        }
    }

    // Decodes an obfuscated string with a character stream cipher.
    private static String decrypt(String encoded, int shift, String stateSeed, String carrySeed, char mask) {
        // The seed strings and the input are turned into char arrays before locking. Output length
        // equals input length.
        char[] carryChars = carrySeed != null ? carrySeed.toCharArray() : null;
        char[] stateChars = stateSeed != null ? stateSeed.toCharArray() : null;
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String result;
        // StreamCipher.index and value are shared static fields, so concurrent calls must
        // serialize on this lock.
        synchronized (StreamCipher.lock) {
            char[] state = stateChars.clone();
            char[] carry = carryChars.clone();
            // mask perturbs the first state char and shift is added to the third carry char, so
            // the same seeds produce different keystreams for different arguments.
            state[0] = (char) (mask ^ state[0]);
            carry[2] += (char) shift;
            int length = input.length;
            char[] output = new char[length];
            for (StreamCipher.index = 0; StreamCipher.index < length; ++StreamCipher.index) {
                int next = (StreamCipher.index + 2) % 4;
                int target = (StreamCipher.index + 3) % 4;
                // Each step is a multiply-with-carry update with multiplier 32718 modulo 65535. It
                // reads state at i mod 4 and carry at (i+2) mod 4, and writes slot (i+3) mod 4.
                // For example, i = 0 reads state 0 and carry 2 and writes slot 3.
                StreamCipher.value = (char) ((state[StreamCipher.index % 4] * 32718 + carry[next]) % 65535);
                carry[target] = (char) ((state[target] * 32718 + carry[next]) / 65535);
                state[target] = StreamCipher.value;
                output[StreamCipher.index] = (char) (state[target] ^ input[StreamCipher.index] ^ cipherSeed ^ saltValue ^ xorMask);
            }
            result = new String(output);
        }
        return result;
    }

    /**
     * Sets the key schedule and XOR constants that both decoders read. It must run before any
     * decode.
     */
    static void initConstants() {
        cipherTable = new int[]{};
        cipherSeed = -5266945814290910655L;
        saltValue = 0;
        xorMask = '\0';
    }

    static {
        initConstants();
        DeviceInfoCollector.defaultSettings = null;
    }
}
