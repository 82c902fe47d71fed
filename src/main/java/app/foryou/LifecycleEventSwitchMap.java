/*
 * Builds a table from Lifecycle.Event ordinals to case numbers, ON_START to 1 and ON_STOP to 2
 * with every other event left at 0, for switch statements over lifecycle events.
 */
package app.foryou;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            // The catch keeps the table usable if the enum lacks this constant at run time; that
            // slot just stays 0.
            mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
