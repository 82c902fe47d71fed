/*
 * Fills an array sized to c9.a_2's constant count once, at class load. Case numbers 1 to 6 are
 * written at the fixed slots 2, 4, 5, 3, 0 and 1, in that order.
 */
package app.reflect.internal;

import java.util.LinkedHashMap;

/* Ordinal lookup table for switches over c9.a_2. */
public abstract class VisibilityMapping {
    public static final int[] $SwitchMap$c9$a_2;

    static {
        // The slots are fixed numbers, not ordinals, so fewer than six constants raise
        // ArrayIndexOutOfBoundsException. The NoSuchFieldError catches do not cover that, and
        // class initialization would fail.
        int[] map = new int[c9.a_2.values().length];
        try {
            LinkedHashMap lookup = c9.a_2.c;
            // Slot 2 gets case 1; each later block fills one more slot on the same pattern,
            // independently guarded.
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = c9.a_2.c;
            map[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = c9.a_2.c;
            map[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = c9.a_2.c;
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = c9.a_2.c;
            map[0] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = c9.a_2.c;
            map[1] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$c9$a_2 = map;
    }
}
