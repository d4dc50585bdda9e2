/*
 * Supplies the BaseAdapter overrides for the Smaato integration. The name and identifier come from
 * decodeStringSmaato, which asks CipherHelper.expandKey for a char block and XORs every char after
 * the first four. The first four chars act as a repeating key and are left out of the result.
 * createFactory passes getIdentifier to SmaatoFactory, and every method rewrites the shared
 * counters counterE and counterF.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.widget.ExpandableListView;

import com.smaato.sdk.core.SmaatoSdk;

public final class SmaatoAdapter extends BaseAdapter {
    /**
     * Multiplied by each char's distance past the four-char key block during decoding.
     */
    private static long seedC = -14889754596542127L;
    private static int counterE = 1;
    private static int counterF = 0;

    // Expands the input into a key block, then XOR-decodes everything after the first four chars
    private static String decodeStringSmaato(String encoded, int length) {
        // A null input reaches expandKey as a null array; only non-null input is split into chars.
        char[] chars = null;
        if (encoded != null) {
            chars = encoded.toCharArray();
        }
        synchronized (CipherHelper.lock) {
            // CipherHelper.index and CipherHelper.offset are shared statics, so the loop must hold
            // CipherHelper.lock.
            char[] expanded = CipherHelper.expandKey(seedC, chars, length);
            CipherHelper.index = 4;
            while (CipherHelper.index < expanded.length) {
                CipherHelper.offset = CipherHelper.index - 4;
                // Char 5, for example, is XORed with key char 1 and with 1 * seedC.
                expanded[CipherHelper.index] = (char) (expanded[CipherHelper.index] ^ expanded[CipherHelper.index % 4] ^ (CipherHelper.offset * seedC));
                CipherHelper.index++;
            }
            // The expanded block needs at least four chars, or the count passed to the String
            // constructor goes negative and it throws.
            return new String(expanded, 4, expanded.length - 4);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

    @Override
    public final String getName() {
        // counterF starts at 0, so the first call gives 3, and the odd remainder takes the else
        // branch.
        int tmp = counterF + 3;
        counterE = tmp % 128;
        tmp = tmp % 2;
        int count;
        if (tmp == 0) {
            ExpandableListView.getPackedPositionType(1L);
            count = 0;
        } else {
            // A packed value of 0 is a group position, type 0, so the length argument is 1.
            count = ExpandableListView.getPackedPositionType(0L) + 1;
        }
        String count2 = decodeStringSmaato("", count);
        String str = count2.intern();
        tmp = counterE + 5;
        counterF = tmp % 128;
        tmp = tmp % 2;

        return str;
    }

    @Override
    public final Class getTargetClass() {
        int tmp = counterF + 13;
        counterE = tmp % 128;
        tmp = tmp % 2;
        Class c = null;
        if (tmp == 0) {
            c = SmaatoSdk.class;
            int i = 22 / 0;
        }
        c = SmaatoSdk.class;
        tmp = counterE + 111;
        counterF = tmp % 128;
        if (tmp % 2 != 0) {
            int i = 8 / 0;
        }
        return c;
    }

    @Override
    public final AdapterFactory createFactory() {
        // The factory reuses the decoded identifier, so both stay consistent.
        String s = getIdentifier();
        SmaatoFactory smaatoFactory = new SmaatoFactory(s);
        int tmp = counterE + 65;
        counterF = tmp % 128;
        tmp = tmp % 2;
        if (tmp != 0) {
            ((SmaatoAdapter) null).superHashCode();
            throw null;
        }
        return smaatoFactory;
    }

    @Override
    public final String getIdentifier() {
        int tmp = counterF + 19;
        counterE = tmp % 128;
        tmp = tmp % 2;
        int i = 1;
        // With an unspecified zero spec the size resolves to 0, so the length argument is 1.
        tmp = View.resolveSize(0, 0);
        int b = i - tmp;
        String count = decodeStringSmaato("", b);
        String str = count.intern();
        tmp = counterF + 81;
        counterE = tmp % 128;
        tmp = tmp % 2;

        return str;
    }
}
