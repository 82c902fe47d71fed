/*
 * Maps each Lifecycle.Event ordinal to a small case number for switch statements: ON_START to 1,
 * ON_RESUME to 2, ON_PAUSE to 3, ON_STOP to 4, and every other event to 0.
 */
package app.player;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] switchMap = new int[Lifecycle.Event.values().length];
        // Each store is guarded so that an enum constant absent at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            switchMap[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[Lifecycle.Event.ON_STOP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = switchMap;
    }
}
