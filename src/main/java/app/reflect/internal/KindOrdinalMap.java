/*
 * Builds an array indexed by G8.k ordinals once, at class load. Each of the eight primitive kinds
 * maps to a case number from 1 for BOOLEAN to 8 for DOUBLE, and every other constant stays 0.
 */
package app.reflect.internal;

/* Ordinal lookup table for switches over the primitive kinds of G8.k. */
public abstract class KindOrdinalMap {
    public static final int[] $SwitchMap$G8$k;

    static {
        // The array is sized to values().length, so every ordinal of G8.k is a valid index.
        int[] map = new int[G8.k.values().length];
        // Each entry is guarded on its own, so a constant missing at run time (NoSuchFieldError)
        // leaves only its slot at 0 while the rest still fill.
        try {
            map[G8.k.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[G8.k.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[G8.k.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[G8.k.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[G8.k.INT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[G8.k.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[G8.k.LONG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[G8.k.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$G8$k = map;
    }
}
