/*
 * Flags singleton whose mask is computed once, when the class is initialized, from the masks on
 * DeleteSeriesDialog.
 */
package scopes;

import vellarex.ShortenHelper;

public final class AllFlags extends Flags {
    public static final AllFlags INSTANCE = new AllFlags();

    public static final int MASK;

    // Every kind in the full mask except the two excluded ones.
    static {
        ShortenHelper companion = DeleteSeriesDialog.Companion;
        companion.getClass();
        int allMask = DeleteSeriesDialog.allMask;
        companion.getClass();
        int maskA = DeleteSeriesDialog.maskA;
        companion.getClass();
        // For example, allMask 0b1111 with maskA 0b0001 and maskB 0b0100 gives 0b1111 & ~0b0101,
        // which is 0b1010.
        MASK = allMask & ~(maskA | DeleteSeriesDialog.maskB);
    }

    @Override
    public final int mask() {
        return MASK;
    }
}
