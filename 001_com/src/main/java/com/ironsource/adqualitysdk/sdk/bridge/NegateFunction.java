package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Function whose result is marked as negated.
 */
public final class NegateFunction extends BaseBridgeFunction {

    /**
     * Returns a result marked as negated
     * @param requestData  RequestData to be evaluated
     * @param eventTracker EventTracker to be evaluated
     * @return negated evaluation result
     */
    @Override
    public ScriptValue evaluate(RequestData requestData, EventTracker eventTracker) {
        ScriptValue res = new ScriptValue(null);
        res.setNegated();
        return res;
    }

    /**
     * Returns negate expression representation
     * @return String representation of expression
     */
    @Override
    public String toString() {
        return decryptString("", 6).intern();
    }

    private static char keyA = '\u80bb';
    private static char keyB = '\u352a';
    private static char keyC = '\u955b';
    private static char keyD = '\u5b92';

    /**
     * Decodes an obfuscated string with a 16-round block cipher over char pairs
     * and keeps the first {@code length} chars.
     */
    private static String decryptString(String encoded, int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (BlockDecryptState.lock) {
            char[] decoded = new char[source.length];
            BlockDecryptState.offset = 0;
            char[] block = new char[2];
            while (BlockDecryptState.offset < source.length) {
                block[0] = source[BlockDecryptState.offset];
                block[1] = source[BlockDecryptState.offset + 1];
                int delta = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    char newHigh = (char) (high - (low + delta ^ (low << 4) + keyB ^ (low >>> 5) + keyC));
                    block[1] = newHigh;
                    int mixed = newHigh + delta ^ (newHigh << 4) + keyD;
                    block[0] = (char) (low - ((newHigh >>> 5) + keyA ^ mixed));
                    delta -= 40503;
                }
                decoded[BlockDecryptState.offset] = block[0];
                decoded[BlockDecryptState.offset + 1] = block[1];
                BlockDecryptState.offset += 2;
            }
            result = new String(decoded, 0, length);
        }
        return result;
    }
}
