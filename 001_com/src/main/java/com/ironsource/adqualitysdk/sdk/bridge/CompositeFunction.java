package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;
import java.util.List;

/**
 * Represents a composite function.
 * This function consists of evaluation of set of bridge functions.
 */
public final class CompositeFunction extends BaseBridgeFunction {

    /**
     * Set of bridge functions
     */
    private BaseBridgeFunction[] functions;

    /**
     * Creates instance with set of functions from given list of functions.
     *
     * @param list - list of bridge functions
     */
    public CompositeFunction(List<BaseBridgeFunction> list) {
        this.functions = new BaseBridgeFunction[list.size()];
        list.toArray(this.functions);
    }

    /**
     * Evaluates the functions in order on a copy of the given data,
     * stopping at the first enabled, negated or marked result.
     *
     * @param requestData  RequestData to be evaluated
     * @param eventTracker EventTracker to be evaluated
     * @return ScriptValue with evaluation result
     */
    @Override
    public ScriptValue evaluate(RequestData requestData, EventTracker eventTracker) {
        ScriptValue value = new ScriptValue(null);
        RequestData tempData = new RequestData(requestData);
        for (BaseBridgeFunction bridgeFunction : functions) {
            value = bridgeFunction.evaluate(tempData, eventTracker);
            if (value.isEnabled() || value.isNegated()) break;
            if (value.isMarked()) break;
        }
        return value;
    }

    /**
     * Returns string representation of all functions applied
     * @return string representation
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(decryptString("", 2).intern());
        for (BaseBridgeFunction value : functions) {
            result.append(decryptString("", 4).intern()).append(value.toString()).append(decryptString("", 1).intern());
        }
        result.append(decryptString("", 1).intern());
        return result.toString();
    }

    /**
     * Compares object with current object of class
     * @param o Object to be compared
     * @return result of comparison
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CompositeFunction other = (CompositeFunction) o;

        if (functions != null) return Arrays.equals(functions, other.functions);
        else return other.functions == null;
    }

    /**
     * Calculates hashcode
     * @return hashcode value
     */
    @Override
    public int hashCode() {
        return functions != null ? Arrays.hashCode(functions) : 0;
    }

    private static char keyA = '\u9c5b';
    private static char keyB = '\ud1ee';
    private static char keyC = '\u07cd';
    private static char keyD = '\uedca';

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
