/*
 * Represents a string literal node whose text passes through LiteralDecoder.decode once, at
 * construction, and is kept in that form. Evaluation does not return the text: the text and a
 * second string built by decodeString go to KeyGenerator.generate, and the resulting key is looked
 * up in the tracker's store, whose answer is wrapped in a new ScriptValue. toString, equals and
 * hashCode all use the decoded text, so two nodes whose inputs decode alike compare equal.
 * decodeString has the same steps as the one in MemberExpression but reads this class's alphabet.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class StringExpression extends Expression {

    private String text;

    public StringExpression(String text, NodeOptions options) {
        super(options);
        // Decoding in the constructor means it runs once per node rather than on each evaluation.
        this.text = LiteralDecoder.decode(text);
    }

    @Override
    public final ScriptValue evaluate(RequestData requestData,
                                      EventTracker tracker) {
        // The key is rebuilt and the store read on every evaluation, so a value changed in the
        // store between runs is picked up; what a missing key gives depends on the store's get.
        return new ScriptValue(tracker.getStore().get(KeyGenerator.generate(text, decodeString(new int[]{}, false, "").intern())));
    }

    @Override
    public final String toString() {
        return text;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if ((object != null) && (getClass() == object.getClass())) {
            StringExpression that = (StringExpression) object;

            // Two null texts count as equal; a null on only one side makes the nodes differ.
            return text != null ? text.equals(that.text) : that.text == null;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return text != null ? text.hashCode() : 0;
    }

    // Decodes an obfuscated string literal from the alphabet table
    private static String decodeString(int[] encryptedString, boolean isCharDecodingNeeded, String strongString) {
        try {
            byte[] arrayOfByte = strongString != null ? strongString.getBytes("ISO-8859-1") : null;
            // This class and MemberExpression lock the same static CipherState.lock, and both
            // drive the shared CipherState.index, so their decodes run one at a time.
            synchronized (CipherState.lock) {
                int startIndex = encryptedString[0];
                int length = encryptedString[1];
                int dataShift = encryptedString[2];
                int shift = encryptedString[3];
                char[] arrayOfChar1 = new char[length];
                System.arraycopy(StringExpression.alphabet, startIndex, arrayOfChar1, 0, length);

                if (arrayOfByte != null) {
                    char[] arrayOfChar2 = new char[length];
                    char previous = 0;
                    for (CipherState.index = 0; CipherState.index < length; CipherState.index++) {
                        boolean isSpaceRemovalNeeded = arrayOfByte[CipherState.index] == 1;
                        if (isSpaceRemovalNeeded) {
                            // Each char is twice the table char minus the previous output char,
                            // plus one where the byte is 1; table chars 3 and 4 with bytes 0 and 1
                            // give 6, then 3.
                            arrayOfChar2[CipherState.index] = (char) ((arrayOfChar1[CipherState.index] << 1) + 1 - previous);
                        } else {
                            arrayOfChar2[CipherState.index] = (char) ((arrayOfChar1[CipherState.index] << 1) - previous);
                        }
                        previous = arrayOfChar2[CipherState.index];
                    }
                    arrayOfChar1 = arrayOfChar2;
                }

                // The rotation moves the first shift chars to the end: length 5 and shift 2 turn
                // abcde into cdeab.
                if (shift > 0) {
                    char[] arrayOfChar = new char[length];
                    System.arraycopy(arrayOfChar1, 0, arrayOfChar, 0, length);
                    System.arraycopy(arrayOfChar, 0, arrayOfChar1, length - shift, shift);
                    System.arraycopy(arrayOfChar, shift, arrayOfChar1, 0, length - shift);
                }

                // The reversal happens after the rotation, so the two steps do not commute when
                // both are on.
                if (isCharDecodingNeeded) {
                    char[] arrayOfChar = new char[length];
                    for (CipherState.index = 0; CipherState.index < length; CipherState.index++) {
                        arrayOfChar[CipherState.index] = arrayOfChar1[length - CipherState.index - 1];
                    }
                    arrayOfChar1 = arrayOfChar;
                }

                // Every char is lowered by the third int, read again from the array inside the
                // loop.
                if (dataShift > 0) {
                    for (CipherState.index = 0; CipherState.index < length; CipherState.index++) {
                        arrayOfChar1[CipherState.index] = (char) (arrayOfChar1[CipherState.index] - encryptedString[2]);
                    }
                }

                return new String(arrayOfChar1);
            }
        } catch (Throwable builtException) {
            throw sneakyThrow(builtException);
        }
    }

    /**
     * Lets checked exceptions from decodeString leave as unchecked ones, with a return type that
     * callers can throw directly.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static char[] alphabet = {};
}
