/*
 * Wraps one raw value produced by script evaluation together with three flags that callers set
 * through chained setters. asBoolean and asNumber convert by runtime type: nonzero numbers and
 * nonempty strings are true, null is false and any other object is true, while asNumber gives null
 * for anything but an Integer, Long or Double. enabled can be set either way, but negated and
 * marked can only be switched on. toString surrounds String values with two built strings and
 * otherwise uses String.valueOf.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class ScriptValue {

    // Settings of the obfuscated string decoder below
    private static boolean decodeBytes = true;
    private static boolean decodeChars = true;
    private static int delta = 230;
    private static char[] alphabet = {'\u0108'};

    private boolean enabled;
    private boolean negated;
    private boolean marked;

    private Object value;

    public ScriptValue(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }

    public final boolean asBoolean() {
        if (value == null) {
            return false;
        }

        if (value instanceof Boolean) {
            return (Boolean) value;
        }

        if (value instanceof Integer) {
            return (Integer) value != 0;
        }

        if (value instanceof Long) {
            return (Long) value != 0;
        }

        if (value instanceof Double) {
            // The test is a plain != comparison, so NaN counts as true and -0.0 as false.
            return (Double) value != 0;
        }

        if (value instanceof String) {
            // Only null or length zero is false, so a string of spaces is true.
            return !TextUtils.isEmpty((String) value);
        }

        // Every other type, including empty lists and maps and zero Float or Short values, is
        // treated as true.
        return true;
    }

    /**
     * No conversion between number types is done; a Float, Short or numeric string gives null,
     * which callers must handle.
     */
    public final Number asNumber() {
        if (value instanceof Integer) {
            return (Integer) value;
        }

        if (value instanceof Long) {
            return (Long) value;
        }

        if (value instanceof Double) {
            return (Double) value;
        }

        return null;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns this so the call can be chained onto a new ScriptValue.
     */
    public final ScriptValue setEnabled(boolean enabled) {
        this.enabled = enabled;

        return this;
    }

    public final boolean isNegated() {
        return negated;
    }

    /**
     * Nothing clears this flag afterwards, so once set it stays for the life of the instance.
     */
    public final ScriptValue setNegated() {
        this.negated = true;

        return this;
    }

    public final boolean isMarked() {
        return marked;
    }

    public final ScriptValue setMarked() {
        this.marked = true;

        return this;
    }

    @Override
    public final String toString() {
        // Only String values get the surrounding strings; a null value prints through
        // String.valueOf as the text null.
        return value instanceof String
                ? decodeString(null, 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, "").intern() +
                value +
                decodeString(null, 126 - ImageFormat.getBitsPerPixel(0), null, "").intern() :
                String.valueOf(value);
    }

    // Decodes an obfuscated string literal by reverse lookup in the alphabet table
    private static String decodeString(int[] codes, int shift, String chars, String bytes) {
        try {
            byte[] byteCodes = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            synchronized (TableCipherState.lock) {
                char[] table = alphabet;
                int base = delta;

                // The static flags choose one source of codes, tested in the order bytes, chars,
                // int array; whichever branch runs first returns and the other sources are
                // ignored.
                if (decodeBytes) {
                    TableCipherState.length = byteCodes.length;
                    char[] result = new char[TableCipherState.length];
                    for (TableCipherState.index = 0; TableCipherState.index < TableCipherState.length; TableCipherState.index++) {
                        // Codes are read from the end, so output position 0 uses the last code;
                        // the code plus shift indexes the table and delta is subtracted, so a
                        // table entry of 300 with delta 230 yields char 70.
                        result[TableCipherState.index] = (char) (table[byteCodes[TableCipherState.length - 1 - TableCipherState.index] + shift] - base);
                    }
                    return new String(result);
                }

                if (decodeChars) {
                    TableCipherState.length = charCodes.length;
                    char[] result = new char[TableCipherState.length];
                    for (TableCipherState.index = 0; TableCipherState.index < TableCipherState.length; TableCipherState.index++) {
                        // Unlike the byte branch, this branch and the int branch subtract shift
                        // from the code before indexing the table.
                        result[TableCipherState.index] = (char) (table[charCodes[TableCipherState.length - 1 - TableCipherState.index] - shift] - base);
                    }
                    return new String(result);
                }

                TableCipherState.length = codes.length;
                char[] result = new char[TableCipherState.length];
                for (TableCipherState.index = 0; TableCipherState.index < TableCipherState.length; TableCipherState.index++) {
                    result[TableCipherState.index] = (char) (table[codes[TableCipherState.length - 1 - TableCipherState.index] - shift] - base);
                }
                return new String(result);
            }
        } catch (Throwable builtException) {
            throw sneakyThrow(builtException);
        }
    }

    /**
     * The unchecked generic cast rethrows checked exceptions from decodeString without a throws
     * clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
