package com.ironsource.adqualitysdk.sdk.bridge;

import java.nio.charset.StandardCharsets;

/**
 * Wraps an expression and delegates evaluation to it.
 */
public class ExpressionWrapper extends BaseBridgeFunction {

    /**
     * inner expression
     */
    private Expression expression;

    /**
     * Creates instance of wrapper
     * @param expression inner Expression
     */
    public ExpressionWrapper(Expression expression) {
        this.expression = expression;
    }

    /**
     * Returns inner expression
     * @return inner expression
     */
    final Expression getExpression() {return this.expression;}

    /**
     * Evaluates inner expression
     * @param requestData  RequestData to be evaluated
     * @param eventTracker EventTracker to be evaluated
     * @return evaluation result
     */
    @Override
    public ScriptValue evaluate(RequestData requestData, EventTracker eventTracker) {
        return expression != null ? expression.execute(requestData,eventTracker) : new ScriptValue(null);
    }
    
    /**
     * Returns string representation of expression
     * @return String representation
     */
    @Override
    public String toString() {
        return expression != null
                ? expression + decryptString(new int[]{}, false, "").intern()
                : decryptString(new int[]{}, false, "").intern();
    }

    /**
     * Compares with another object
     * @param o Object to be compared
     * @return result of comparison
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExpressionWrapper other = (ExpressionWrapper) o;

        return expression != null ? expression.equals(other.expression) : other.expression == null;
    }

    /**
     * Calculates hashcode
     * @return hashcode value
     */
    @Override
    public int hashCode() {
        return expression != null ? expression.hashCode() : 0;
    }

    private static char[] alphabet = new char[]{'Z'};

    /**
     * Decodes an obfuscated string taken from the alphabet:
     * params are start, length, char shift and rotation.
     */
    private static String decryptString(int[] params, boolean reverse, String flags) {
        byte[] flagBytes = flags != null ? flags.getBytes(StandardCharsets.ISO_8859_1) : null;
        String result;
        synchronized (ShiftDecryptState.lock) {
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(alphabet, start, chars, 0, length);

            if (flagBytes != null) {
                char[] unpacked = new char[length];
                ShiftDecryptState.offset = 0;
                char previous = '\0';
                while (ShiftDecryptState.offset < length) {
                    if (flagBytes[ShiftDecryptState.offset] == 1) {
                        unpacked[ShiftDecryptState.offset] = (char) ((chars[ShiftDecryptState.offset] << 1) + 1 - previous);
                    } else {
                        unpacked[ShiftDecryptState.offset] = (char) ((chars[ShiftDecryptState.offset] << 1) - previous);
                    }
                    previous = unpacked[ShiftDecryptState.offset];
                    ShiftDecryptState.offset++;
                }
                chars = unpacked;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, chars, tail, rotation);
                System.arraycopy(copy, rotation, chars, 0, tail);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftDecryptState.offset = 0;
                while (ShiftDecryptState.offset < length) {
                    reversed[ShiftDecryptState.offset] = chars[length - ShiftDecryptState.offset - 1];
                    ShiftDecryptState.offset++;
                }
                chars = reversed;
            }
            if (shift > 0) {
                ShiftDecryptState.offset = 0;
                while (ShiftDecryptState.offset < length) {
                    chars[ShiftDecryptState.offset] = (char) (chars[ShiftDecryptState.offset] - params[2]);
                    ShiftDecryptState.offset++;
                }
            }
            result = new String(chars);
        }
        return result;
    }
}
