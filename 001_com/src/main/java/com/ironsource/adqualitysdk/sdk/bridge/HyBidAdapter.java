/*
 * Supplies the BaseAdapter overrides for the HyBid integration: a name, an identifier, the
 * imported HyBid class and a factory. The name and identifier strings come from decodeCharsHyBid,
 * and createFactory reuses getIdentifier so the factory carries that same identifier. Each public
 * method also rewrites the shared counters counterC or counterD, and in getName the parity of the
 * sum chooses between two argument sets for the decoder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import net.pubnative.lite.sdk.HyBid;

public final class HyBidAdapter extends BaseAdapter {
    private static char[] charTableC = {};
    /**
     * Multiplied by each output position in the decoder; only the low 16 bits of the XOR survive
     * the cast to char.
     */
    private static long seedB = -5405025950021448807L;
    private static int counterC = 0;
    private static int counterD = 1;

    // XOR-decodes a slice of the character table with the seed and mask
    private static String decodeCharsHyBid(int i, int length, char mask) {
        // The loop index is the shared field DecodeState.index, so the whole loop must run under
        // DecodeState.lock. Output char k is charTableC[i + k] ^ (k * seedB) ^ mask, so i + length
        // must stay within the table.
        synchronized (DecodeState.lock) {
            char[] result = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                result[DecodeState.index] = (char) (charTableC[DecodeState.index + i] ^ (DecodeState.index * seedB) ^ mask);
                DecodeState.index++;
            }
            return new String(result);
        }
    }

    @Override
    public final String getName() {
        // counterC starts at 0, so the first call computes 123: counterD becomes 123 and the odd
        // remainder selects the else branch.
        int tmp = counterC + 123;
        counterD = tmp % 128;
        tmp = tmp % 2;
        int i;
        int b;
        int c;
        if (tmp == 0) {
            i = ViewConfiguration.getEdgeSlop();
            i = i >> 26;
            b = 27 << ExpandableListView.getPackedPositionChild(1L);
            c = 84;
        } else {
            i = ViewConfiguration.getEdgeSlop();
            i = i >> 16;
            int packedChild = ExpandableListView.getPackedPositionChild(0L);
            b = 29 + packedChild;
            c = '0';
        }
        tmp = TextUtils.indexOf("", (char) c, 0);
        char c2 = (char) (41714 - tmp);
        String count = decodeCharsHyBid(i, b, c2);
        String str = count.intern();
        return str;
    }

    @Override
    public final Class getTargetClass() {
        int tmp = counterC + 69;
        counterD = tmp % 128;
        tmp = tmp % 2;
        Class c = HyBid.class;
        tmp = counterD + 23;
        counterC = tmp % 128;
        tmp = tmp % 2;
        return c;
    }

    @Override
    public final AdapterFactory createFactory() {
        // The factory is built from the decoded identifier, so both share the same string.
        String s = getIdentifier();
        HyBidFactory hyBidFactory = new HyBidFactory(s);
        int tmp = counterD + 91;
        counterC = tmp % 128;
        tmp = tmp % 2;
        return hyBidFactory;
    }

    @Override
    public final String getIdentifier() {
        int tmp = counterC + 93;
        counterD = tmp % 128;
        tmp = tmp % 2;
        // A zero spec has mode 0, so i is 28. makeMeasureSpec(0, 0) is 0, giving length 9, and a
        // zero fraction compares equal, leaving the mask at 44394.
        tmp = View.MeasureSpec.getMode(0);
        int i = 28 + tmp;
        tmp = View.MeasureSpec.makeMeasureSpec(0, 0);
        int b = 9 - tmp;
        float sToF = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        int comparison = sToF > 0.0f ? 1 : sToF == 0.0f ? 0 : -1;
        char c = (char) (44394 + comparison);
        String count = decodeCharsHyBid(i, b, c);
        String str = count.intern();
        tmp = counterC + 57;
        counterD = tmp % 128;
        tmp = tmp % 2;
        if (tmp == 0) {
            tmp = 39 / 0;
        }
        return str;
    }
}
