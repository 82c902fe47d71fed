/*
 * Maps each Lifecycle.Event ordinal to a switch index: ON_PAUSE gets 1 and every other event 0,
 * and a missing ON_PAUSE constant is caught so the table still loads.
 */
package app.carousel;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            // constant missing at runtime
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
