/*
 * Gives the bridge one shared expression whose evaluation yields a ScriptValue wrapping null. The
 * static initializer sets the key and then builds INSTANCE, so getInstance returns that object
 * once the class is loaded, and toString can decode its text with the key already set.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Singleton expression whose evaluation gives an empty result.
 */
public final class NullExpression extends Expression {

    private static NullExpression INSTANCE;


    /**
     * The constructor stays public, so callers can still create further instances besides this
     * one.
     */
    public static synchronized NullExpression getInstance() {
        return INSTANCE;
    }

    public NullExpression() {
        super(TextDecoder.decode("", -1));
    }

    /**
     * Returns an empty result.
     */
    @Override
    public ScriptValue evaluateExpression(RequestData requestData, EventTracker eventTracker) {
        return new ScriptValue(null);
    }

    @Override
    public String toString() {
        return decryptString("", 23143).intern();
    }

    /**
     * Decodes an obfuscated string by XOR-ing each char with its index times
     * the multiplier and with the key.
     */
    private static String decryptString(String encoded, int multiplier) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The multiplier and offset are static fields shared with other decoders, so they are
        // written only while this lock is held.
        synchronized (XorDecryptState.lock) {
            XorDecryptState.multiplier = multiplier;
            char[] decoded = new char[source.length];
            XorDecryptState.offset = 0;
            while (XorDecryptState.offset < source.length) {
                // The char cast keeps only the low 16 bits of the combined XOR value.
                decoded[XorDecryptState.offset] = (char) (source[XorDecryptState.offset] ^ XorDecryptState.offset * XorDecryptState.multiplier ^ key);
                XorDecryptState.offset++;
            }
            result = new String(decoded);
        }
        return result;
    }

    private static long key;

    static {
        initKey();
        INSTANCE = new NullExpression();
    }

    static void initKey()
    {
        key = -2523414403236143463L;
    }

}
