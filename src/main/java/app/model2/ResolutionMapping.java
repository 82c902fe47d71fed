/*
 * Maps each Resolution constant's ordinal to a small case number for switch statements.
 */
package app.model2;

import com.ss.ttvideoengine.Resolution;

public abstract class ResolutionMapping {
    public static final int[] $SwitchMap$com$ss$ttvideoengine$Resolution;

    static {
        // Sized to all Resolution values; Standard, High, SuperHigh and ExtremelyHigh get 1 to 4,
        // others stay 0, and a constant missing at runtime is skipped through the NoSuchFieldError
        // catch.
        int[] mapping = new int[Resolution.values().length];
        try {
            mapping[Resolution.Standard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Resolution.High.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Resolution.SuperHigh.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Resolution.ExtremelyHigh.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ss$ttvideoengine$Resolution = mapping;
    }
}
