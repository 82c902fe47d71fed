package app.player;

import androidx.compose.runtime.DisposableEffectResult;

import app.analytics.events.ScreenTracker;
import app.deeplink.DeepLinkHolder;

/**
 * Dispose handler. Kinds 0 to 6 all report back navigation, kind 7 clears the pending deep link,
 * and any other kind does nothing.
 */
public final class ReleaseEngineEffect implements DisposableEffectResult {
    public final int kind;

    public ReleaseEngineEffect(int kind) {
        this.kind = kind;
    }

    private final void noOp() {}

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
            case 7: {
                // Cleared under DeepLinkHolder.LOCK, so code that reads or sets the link under the
                // same lock sees the change atomically.
                synchronized (DeepLinkHolder.LOCK) {
                    DeepLinkHolder.pendingLink = null;
                }
                break;
            }
        }
        return;
    }
}
