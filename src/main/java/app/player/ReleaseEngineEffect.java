/*
 * Supplies the dispose step for a Compose DisposableEffect, with its behaviour fixed by an integer
 * kind given at construction.
 */
package app.player;

import androidx.compose.runtime.DisposableEffectResult;

import app.analytics.events.ScreenTracker;

/**
 * Dispose handler. Kinds 0 to 6 all report back navigation, and any other kind does nothing.
 * Kind 7 (clears the pending deep link of a DeepLinkHolder that exists nowhere; its only creator,
 * app.billing.ModelMapper, stays out) stands in ReleaseEngineEffectLeftOut.java.
 */
public final class ReleaseEngineEffect implements DisposableEffectResult {
    /**
     * Read only in dispose; the constructor does no range check on it.
     */
    public final int kind;

    public ReleaseEngineEffect(int kind) {
        this.kind = kind;
    }

    private final void noOp() {}

    /**
     * Compose calls this when the effect leaves composition or its keys change; the separate case
     * blocks all make the same static call, so merging them would not change behaviour.
     */
    public final void dispose() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                ScreenTracker.onBackNavigation();
                break;
            }
            case 1: {
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                ScreenTracker.onBackNavigation();
                break;
            }
            case 2: {
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                ScreenTracker.onBackNavigation();
                break;
            }
            case 3: {
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                ScreenTracker.onBackNavigation();
                break;
            }
            case 4: {
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                ScreenTracker.onBackNavigation();
                break;
            }
            case 5: {
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                ScreenTracker.onBackNavigation();
                break;
            }
            case 6: {
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                ScreenTracker.onBackNavigation();
                break;
            }
        }
        return;
    }
}
