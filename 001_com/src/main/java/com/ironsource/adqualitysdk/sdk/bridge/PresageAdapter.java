/*
 * Supplies the BaseAdapter overrides for the Presage integration and nests a second adapter,
 * OguryAdapter, for the Ogury reward class. Each outer method computes arguments from platform
 * constants and passes them to decodeChars, then interns the decoded name or identifier.
 * createFactory feeds getIdentifier into PresageFactory. The counters stateIndex and
 * nextStateIndex are static and shared by every instance, and each call rewrites one or both of
 * them modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ogury.ad.OguryReward;

import io.presage.Presage;

public final class PresageAdapter extends BaseAdapter {
    private static char[] charTable = {};
    private static int stateIndex = 1;
    /**
     * Multiplied by the output position inside decodeChars; only the low 16 bits affect each char.
     */
    private static long seed = -3986960416291610285L;
    private static int nextStateIndex = 0;

    // XOR-decodes a slice of the character table with the seed and mask
    private static String decodeChars(int i, int length, char mask) {
        // DecodeState.index is static and shared with other decoders, so the loop must hold
        // DecodeState.lock. Each output char k is charTable[i + k] ^ (k * seed) ^ mask.
        synchronized (DecodeState.lock) {
            char[] result = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                result[DecodeState.index] = (char) (charTable[DecodeState.index + i] ^ (DecodeState.index * seed) ^ mask);
                DecodeState.index++;
            }
            return new String(result);
        }
    }

    /**
     * A second adapter with its own counters, counterA and counterB, and its own decoder over
     * charTableB. Its name and identifier come from decodeString with a key index computed per
     * call, and its factory is an OguryFactory built from that identifier.
     */
    public static final class OguryAdapter extends BaseAdapter {
        private static char[] charTableB = {};
        private static boolean flagA = true;
        private static boolean flagB = true;
        private static int offsetA = 294;
        private static int counterA = 1;
        private static int counterB = 0;

        /**
         * Three modes, checked in this order. When flagB is set, it reads key bytes from
         * secondary. Otherwise, when flagA is set, it reads the chars of encodedStr. Otherwise it
         * reads the encoded ints. Each value is combined with keyIndex to index charTableB, and
         * offsetA is subtracted. Both flags start true, so the byte mode runs.
         */
        private static String decodeString(int[] encoded, int keyIndex, String encodedStr, String secondary) {
            try {
                byte[] keyBytes = null;
                char[] encodedChars = null;
                if (secondary != null) {
                    keyBytes = secondary.getBytes("");
                }
                if (encodedStr != null) {
                    encodedChars = encodedStr.toCharArray();
                }
                // StringCipher.length and StringCipher.index are shared statics, so all three
                // loops must run under StringCipher.lock.
                synchronized (StringCipher.lock) {
                    char[] result = charTableB;
                    int offset = offsetA;
                    char[] target;
                    if (flagB) {
                        target = new char[StringCipher.length = keyBytes.length];
                        StringCipher.index = 0;
                        while (StringCipher.index < StringCipher.length) {
                            // Input is read back to front. For length 3, output position 0 takes
                            // input element 2, and output position 2 takes element 0.
                            byte keyByte = keyBytes[StringCipher.length - 1 - StringCipher.index];
                            target[StringCipher.index] = (char) (result[keyByte + keyIndex] - offset);
                            StringCipher.index = StringCipher.index + 1;
                        }
                    } else if (flagA) {
                        target = new char[StringCipher.length = encodedChars.length];
                        StringCipher.index = 0;
                        while (StringCipher.index < StringCipher.length) {
                            char ch = encodedChars[StringCipher.length - 1 - StringCipher.index];
                            target[StringCipher.index] = (char) (result[ch - keyIndex] - offset);
                            StringCipher.index = StringCipher.index + 1;
                        }
                    } else {
                        target = new char[StringCipher.length = encoded.length];
                        StringCipher.index = 0;
                        while (StringCipher.index < StringCipher.length) {
                            int value = encoded[StringCipher.length - 1 - StringCipher.index];
                            target[StringCipher.index] = (char) (result[value - keyIndex] - offset);
                            StringCipher.index = StringCipher.index + 1;
                        }
                    }
                    return new String(target);
                }
            } catch (Throwable thrown) {
                // Any failure is rethrown unchanged through sneakyThrow, including checked
                // exceptions from getBytes, without a throws clause.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private int superHashCode() {
            return super.hashCode();
        }

        @Override
        public final String getName() {
            // counterA starts at 1, so the first call gives 100, stores it in counterB, and takes
            // the even path.
            int tmp = counterA + 99;
            counterB = tmp % 128;
            tmp = tmp % 2;
            // Shifting right by 16 yields 0 for any delay below 65536, which leaves the key index
            // at 127.
            int s = ViewConfiguration.getScrollDefaultDelay() >> 16;
            int b = 127 - s;
            String s2 = decodeString(null, b, null, "");
            String str = s2.intern();
            tmp = counterB + 33;
            counterA = tmp % 128;
            tmp = tmp % 2;
            if (tmp == 0) {
                tmp = 45 / 0;
            }

            return str;
        }

        @Override
        public final Class getTargetClass() {
            int tmp = counterB + 39;
            counterA = tmp % 128;
            tmp = tmp % 2;
            // Referencing the class literal needs the Ogury library at runtime; without it the JVM
            // raises NoClassDefFoundError.
            Class c = OguryReward.class;
            if (tmp == 0) {
                ((OguryAdapter) null).superHashCode();
                throw null;
            }

            return c;
        }

        @Override
        public final AdapterFactory createFactory() {
            String s = getIdentifier();
            OguryFactory oguryFactory = new OguryFactory(s);
            int tmp = counterB + 21;
            counterA = tmp % 128;
            tmp = tmp % 2;
            if (tmp == 0) {
                throw null;
            }

            return oguryFactory;
        }

        @Override
        public final String getIdentifier() {
            // The parity of counterB + 63 picks between two key indices for the same decoder call.
            int tmp = counterB + 63;
            counterA = tmp % 128;
            tmp = tmp % 2;
            int b;
            if (tmp == 0) {
                tmp = TextUtils.indexOf("", '7', 1);
                b = 16877 >> tmp;
            } else {
                tmp = TextUtils.indexOf("", '0', 0);
                b = tmp + 128;
            }

            String count = decodeString(null, b, null, "");
            String str = count.intern();

            return str;
        }
    }

    @Override
    public final String getName() {
        // stateIndex starts at 1, so the first call gives 60: nextStateIndex becomes 60, and the
        // even remainder takes the else branch.
        int tmp = stateIndex + 59;
        nextStateIndex = tmp % 128;
        tmp = tmp % 2;
        int i;
        int b;
        char c;
        if (tmp != 0) {
            i = ViewConfiguration.getTouchSlop();
            i = i << 105;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int comparison = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
            b = comparison * 43;
            tmp = TextUtils.getOffsetAfter("", 0);
            c = (char) (7714 / tmp);
        } else {
            i = ViewConfiguration.getTouchSlop();
            i = i >> 8;
            // elapsedRealtime counts milliseconds since boot and is positive once the device is
            // running, so the sign is 1 and the length b is 18.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int comparison = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
            b = 19 - comparison;
            tmp = TextUtils.getOffsetAfter("", 0);
            c = (char) (2233 + tmp);
        }
        String count = decodeChars(i, b, c);
        String str = count.intern();
        // The counters chain: this method reads the nextStateIndex it just wrote and stores the
        // new value back into stateIndex.
        tmp = nextStateIndex + 35;
        stateIndex = tmp % 128;
        tmp = tmp % 2;

        return str;
    }

    @Override
    public final Class getTargetClass() {
        int tmp = stateIndex + 107;
        nextStateIndex = tmp % 128;
        tmp = tmp % 2;
        Class c = Presage.class;
        if (tmp != 0) {
            throw null;
        }

        return c;
    }

    @Override
    public final AdapterFactory createFactory() {
        // The factory receives the decoded identifier, so its key always matches getIdentifier.
        String s = getIdentifier();
        PresageFactory presageFactory = new PresageFactory(s);
        int tmp = stateIndex + 37;
        nextStateIndex = tmp % 128;
        tmp = tmp % 2;

        return presageFactory;
    }

    @Override
    public final String getIdentifier() {
        int tmp = nextStateIndex + 117;
        stateIndex = tmp % 128;
        tmp = tmp % 2;
        // A child position stores its type in the sign bit, so the packed value is negative and
        // the start offset b becomes 18.
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        int comparison = packedPosition < 0 ? -1 : packedPosition == 0 ? 0 : 1;
        int b = 19 + comparison;
        // Timeouts below 65536 ms shift to 0, so the length is 5 and, below, the mask is 45443.
        int i = ViewConfiguration.getJumpTapTimeout();
        i = i >> 16;
        int length = 5 - i;
        i = ViewConfiguration.getKeyRepeatTimeout();
        i = i >> 16;
        char c = (char) (45443 - i);

        String count = decodeChars(b, length, c);
        String str = count.intern();
        tmp = nextStateIndex + 89;
        stateIndex = tmp % 128;
        tmp = tmp % 2;

        return str;
    }
}
