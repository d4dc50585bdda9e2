/*
 * Evaluates a list literal: each child expression is executed in array order against the same
 * request data and tracker, and the raw values are collected into a new ArrayList wrapped in a
 * ScriptValue. The children are copied once into a fixed array, which equals and hashCode compare
 * element by element. toString places join(children) between two strings built by decodeString,
 * which XORs each char with its index times a key and with xorKey while holding a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListExpression extends Expression {

    // Key of the obfuscated string decoder below
    private static long xorKey = 774463218516940714L;

    private Expression[] children;

    public ListExpression(List<Expression> children, NodeOptions options) {
        super(options);
        // The array is sized to the list so toArray fills this array in place; later changes to
        // the caller's list do not reach this node.
        this.children = new Expression[children.size()];

        children.toArray(this.children);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final ScriptValue evaluate(RequestData requestData,
                                      EventTracker tracker) {
        List list = new ArrayList();

        // Children run strictly in order, so a side effect of one child, such as a member
        // assignment into requestData, is visible to the next; no children yields an empty
        // ArrayList.
        for (Expression expression : children) {
            list.add(expression.execute(requestData, tracker).getValue());
        }

        return new ScriptValue(list);
    }

    @Override
    public final String toString() {
        return decodeString("", 19183 - TextUtils.getTrimmedLength("")).intern() +
                join(children) +
                decodeString("", KeyEvent.normalizeMetaState(0) + 6857).intern();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if ((object != null) && (getClass() == object.getClass())) {
            ListExpression that = (ListExpression) object;

            // Arrays.equals checks the lengths and then each pair of children with equals,
            // position by position.
            return Arrays.equals(children, that.children);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(children);
    }

    // Decodes an obfuscated string literal with a position-dependent XOR
    private static String decodeString(String encoded, int key) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The key and loop index are static fields of XorCipherState, so holding its lock keeps
        // concurrent decodes from overwriting each other's counters.
        synchronized (XorCipherState.lock) {
            XorCipherState.key = key;
            char[] result = new char[chars.length];
            for (XorCipherState.index = 0; XorCipherState.index < chars.length; XorCipherState.index++) {
                result[XorCipherState.index] = (char) (int) (chars[XorCipherState.index] ^ XorCipherState.index * XorCipherState.key ^ xorKey);
            }
            return new String(result);
        }
    }

}
