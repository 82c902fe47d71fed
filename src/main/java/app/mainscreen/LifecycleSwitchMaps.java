package app.mainscreen;

import androidx.lifecycle.Lifecycle;

/**
 * Maps lifecycle events to the branch indices used by switch statements.
 */
public abstract class LifecycleSwitchMaps {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized to all events, so any event other than ON_RESUME reads 0 and matches no case.
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
