/*
 * Resolves a device identifier: getDeviceId first reads a value from the system secure settings
 * through the application context's content resolver, and only when that read returns null does it
 * log a record and fall back to readOrCreateUuid. That fallback returns a UUID string kept in
 * shared preferences, creating and saving a random one on first use. Every setting name,
 * preference key and log string is built at runtime by decode from one shared character table,
 * under a lock. The two static counters change along the way, but nothing computed from them feeds
 * the returned identifier.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceIdProvider {

    /**
     * Counters advanced by fixed offsets and kept in 0..127 by % 128; primaryState starts at 0 and
     * secondaryState at 1.
     */
    private static int primaryState;
    private static int secondaryState;

    static {
        secondaryState = 1;
    }

    /**
     * Sends tag and message to DebugLog.logEvent after setting secondaryState to (primaryState +
     * 107) % 128, e.g. 0 gives 107.
     */
    public static void forwardEvent(String tag, String message) {
        int f = 2 % 2;
        int n = primaryState;
        int n2 = n + 107;
        secondaryState = n2 % 128;
        int n5 = n2 % 2;
        DebugLog.logEvent(tag, message);
        if (n5 == 0) {
            int n3 = 79 / 0;
        }
    }

    /**
     * Sends tag and message to DebugLog.logRecord; from the starting values 0 and 1,
     * secondaryState becomes 37 before the call and primaryState becomes (37 + 83) % 128 = 120
     * after it.
     */
    private static void forwardRecord(String tag, String message) {
        int f = 2 % 2;
        int n2 = primaryState;
        int n = n2 + 37;
        secondaryState = n % 128;
        int n4 = n % 2;
        DebugLog.logRecord(tag, message);
        int n3 = secondaryState + 83;

        primaryState = n3 % 128;
        int n6 = n3 % 2;
    }

    /**
     * Only a null settings value triggers the fallback, so an empty string from settings is
     * returned as is.
     */
    public static String getDeviceId(Context context) {
        int i = 2 % 2;
        String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                decode(new int[]{}, true, null).intern());
        if (deviceId == null) {
            int n2 = secondaryState;
            int n = n2 + 123;
            primaryState = n % 128;
            int n3 = n % 2;
            forwardRecord(decode(new int[]{}, true, "").intern(), decode(new int[]{}, true, "").intern());
            // Because the fallback is stored in preferences, later calls on the same install get
            // the same UUID until that preference is cleared.
            deviceId = readOrCreateUuid(context);
            int n4 = secondaryState + 69;
            primaryState = n4 % 128;
            int n5 = n4 % 2;
        }

        return deviceId;
    }

    /**
     * TextUtils.isEmpty treats both a missing value and an empty stored value as absent, so either
     * case produces a new UUID.
     */
    private static String readOrCreateUuid(Context context) {
        int i = 2 % 2;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = context.getSharedPreferences(decode(new int[]{}, false, "").intern(), 0);
        String uuid = preferences.getString(decode(new int[]{}, true, null).intern(), null);
        if (TextUtils.isEmpty(uuid)) {
            int n2 = secondaryState + 83;
            primaryState = n2 % 128;
            int n = n2 % 2;
            uuid = UUID.randomUUID().toString();
            // Uses the same decode arguments as the read, so the next call finds this value;
            // commit writes synchronously before returning.
            preferences.edit().putString(decode(new int[]{}, true, null).intern(), uuid).commit();
            int n3 = secondaryState + 59;

            primaryState = n3 % 128;
            int n4 = n3 % 2;
        }

        return uuid;
    }

    // Decodes a string from the shared character table: params holds offset, length, shift and rotation.
    private static String decode(int[] params, boolean reverse, String mask) {
        // Steps run in fixed order: copy a slice of cipherChars, optionally unmask, rotate left,
        // optionally reverse, then subtract shift from each char.
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            // The loop index lives in the shared CipherState.index field, so the lock must cover
            // every loop below.
            synchronized (CipherState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(cipherChars, offset, chars, 0, length);
                if (maskBytes != null) {
                    char previous = 0;
                    char[] unmasked = new char[length];
                    CipherState.index = 0;

                    for (; CipherState.index < length; ++CipherState.index) {
                        if (maskBytes[CipherState.index] == 1) {
                            // Each output char is twice the input minus the previous output, plus
                            // 1 where the mask byte is 1; e.g. chars {3,5} with mask {1,0} give 7,
                            // then 10 - 7 = 3.
                            unmasked[CipherState.index] = (char) (1 + (chars[CipherState.index] << 1) - previous);
                        } else {
                            unmasked[CipherState.index] = (char) ((chars[CipherState.index] << 1) - previous);
                        }

                        previous = unmasked[CipherState.index];
                    }

                    chars = unmasked;
                }

                char[] buffer;
                // Left rotation: with length 5 and rotation 2, abcde becomes cdeab.
                if (rotation > 0) {
                    buffer = new char[length];
                    System.arraycopy(chars, 0, buffer, 0, length);
                    System.arraycopy(buffer, 0, chars, length - rotation, rotation);
                    System.arraycopy(buffer, rotation, chars, 0, length - rotation);
                }

                if (reverse) {
                    buffer = new char[length];
                    CipherState.index = 0;

                    while (true) {
                        if (CipherState.index >= length) {
                            chars = buffer;
                            break;
                        }

                        buffer[CipherState.index] = chars[length - CipherState.index - 1];
                        ++CipherState.index;
                    }
                }

                if (shift > 0) {
                    for (CipherState.index = 0; CipherState.index < length; ++CipherState.index) {
                        chars[CipherState.index] = (char) (chars[CipherState.index] - params[2]);
                    }
                }

                return new String(chars);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable propagate unwrapped; the return type only
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Source table that decode slices for every string this class builds.
     */
    private static char[] cipherChars = {};
}
