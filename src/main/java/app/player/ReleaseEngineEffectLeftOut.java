package app.player;

import app.deeplink.DeepLinkHolder;

/**
 * Kind 7 of ReleaseEngineEffect, moved aside unchanged: it clears the pending deep link of
 * app.deeplink.DeepLinkHolder, which exists nowhere, and its only creator (app.billing.ModelMapper)
 * stays out. Kept here, out of the build.
 */
final class ReleaseEngineEffectLeftOut {
    public final void dispose(int kind) {
        switch (kind) {
            case 7: {
                // Cleared under DeepLinkHolder.LOCK, so code that reads or sets the link under the
                // same lock sees the change atomically.
                synchronized (DeepLinkHolder.LOCK) {
                    DeepLinkHolder.pendingLink = null;
                }
                break;
            }
        }
    }
}
