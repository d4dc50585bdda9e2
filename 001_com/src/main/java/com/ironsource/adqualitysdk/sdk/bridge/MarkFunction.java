package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Function whose result is marked.
 */
public final class MarkFunction extends BaseBridgeFunction {

    /**
     * Returns a marked result
     * @param requestData  RequestData to be evaluated
     * @param eventTracker EventTracker to be evaluated
     * @return marked evaluation result
     */
    @Override
    public ScriptValue evaluate(RequestData requestData, EventTracker eventTracker) {
        ScriptValue res = new ScriptValue(null);
        res.setMarked();
        return res;
    }

    /**
     * Returns mark expression representation
     * @return String representation of expression
     */
    @Override
    public String toString() {
        return decryptString("", 39301).intern();
    }

    private static long encryptionKey = 3904419276825089636L;

    /**
     * Decodes an obfuscated string by XOR-ing each char with its index times
     * the multiplier and with the key.
     */
    private static String decryptString(String encoded, int multiplier) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (XorDecryptState.lock) {
            XorDecryptState.multiplier = multiplier;
            char[] decoded = new char[source.length];
            XorDecryptState.offset = 0;
            while (XorDecryptState.offset < source.length) {
                decoded[XorDecryptState.offset] = (char) (source[XorDecryptState.offset] ^ XorDecryptState.offset * XorDecryptState.multiplier ^ encryptionKey);
                XorDecryptState.offset++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
