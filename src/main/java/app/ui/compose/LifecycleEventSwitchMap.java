/*
 * Lookup table indexed by Lifecycle.Event ordinal, where ON_RESUME's slot holds 1 and every other
 * slot holds 0. If the ON_RESUME constant is missing, the error is caught and the table stays all
 * zeros.
 */
package app.ui.compose;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
