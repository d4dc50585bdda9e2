/*
 * Reports a bridge error through ErrorReporter.report, tagged with the tracker's tag. logError
 * reads a description, a Throwable and an optional extras JSON or irrecoverable flag by position,
 * and the parity of a counter step chooses which index is read. It builds an error id that
 * includes a string produced by decryptString.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

public final class ErrorLogBridge extends BaseBridgeFunction {
    // Rolling counters that are stepped on some calls.
    private static int stateIndex = 1;
    /**
     * Round keys for decryptString: keyA and keyD mix into the second char of each pair, and keyC
     * and keyB into the first.
     */
    private static char keyB = '\u5c36';
    private static char keyC = '\u11de';
    private static int stateIndexAlt;
    private static char keyA = '\ub59f';
    private static char keyD = '\u7486';

    public static Object logError(EventTracker tracker, List<Object> args) {
        int i = 2 % 2;
        boolean irrecoverable = false;
        String description = getArg(args, 0, String.class);
        // The id is the tag, then a decoded string, then the description's hash in hex; for
        // example, description "x" (hash 120) ends the id in "78". The decoded length is 1 for any
        // pid below 2^22, since the shift then gives 0.
        String errorId = new StringBuilder().append(tracker.getTag())
                .append(decryptString("", (android.os.Process.myPid() >> 22) + 1).intern())
                .append(Integer.toHexString(description.hashCode())).toString();
        Throwable throwable = getArg(args, 1, Throwable.class);
        if (args.size() > 2) {
            JSONObject extras;
            if (hasArgOfType(args, 2, JSONObject.class)) {
                // stateIndexAlt is only read in this class, so it stays 0 and step is 119, which
                // is odd. Extras therefore come from index 2, and nextStep 15 (also odd) lets a
                // Boolean at index 3 set the flag.
                int step = stateIndexAlt + 119;
                stateIndex = step % 128;
                readFlag: {
                    if (step % 2 == 0) {
                        extras = getArg(args, 3, JSONObject.class);
                        if (args.size() <= 2) {
                            break readFlag;
                        }
                    } else {
                        extras = getArg(args, 2, JSONObject.class);
                        if (args.size() <= 3) {
                            break readFlag;
                        }
                    }
                    int nextStep = stateIndexAlt + 15;
                    stateIndex = nextStep % 128;
                    if (nextStep % 2 == 0 ? hasArgOfType(args, 5, Boolean.class) : hasArgOfType(args, 3, Boolean.class)) {
                        irrecoverable = getArg(args, 3, Boolean.class).booleanValue();
                    }
                }
            } else {
                // Without JSON at index 2, a Boolean there becomes the flag (step 49, odd) and no
                // extras are sent.
                if (hasArgOfType(args, 2, Boolean.class)) {
                    int step = stateIndexAlt + 49;
                    stateIndex = step % 128;
                    irrecoverable = (Boolean) (step % 2 == 0 ? getArg(args, 3, Boolean.class) : getArg(args, 2, Boolean.class));
                }
                extras = null;
            }
            ErrorReporter.report(tracker.getTag(), description, errorId, throwable, extras, irrecoverable);
        } else {
            ErrorReporter.report(tracker.getTag(), description, errorId, throwable, null, false);
            int step = stateIndexAlt + 113;
            stateIndex = step % 128;
            int stepParity = step % 2;
        }
        return null;
    }

    // Decodes an obfuscated string with a 16-round TEA-style block cipher, two chars per block.
    private static String decryptString(String input, int byteLength) {
        char[] inputChars = input != null ? input.toCharArray() : null;
        // CryptoState.index is a static loop cursor, so the whole decode holds the shared lock to
        // stop concurrent decoders from moving it.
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
                    // Each round undoes the second char, then the first, by subtracting a mix of
                    // the other char, the keys and the running sum; the char casts wrap each value
                    // to 16 bits.
                    block[1] = (char) (block[1] - ((sum + block[0]) ^ ((block[0] << 4) + ErrorLogBridge.keyA) ^ ((block[0] >>> 5) + ErrorLogBridge.keyD)));
                    block[0] = (char) (block[0] - ((sum + block[1]) ^ ((block[1] << 4) + ErrorLogBridge.keyC) ^ ((block[1] >>> 5) + ErrorLogBridge.keyB)));
                    sum -= 40503;
                    round++;
                } while (round < 16);
                output[CryptoState.index] = block[0];
                output[CryptoState.index + 1] = block[1];
                CryptoState.index += 2;
            }
            return new String(output, 0, byteLength);
        }
    }
}
