/*
 * Exposes one shared instance of a CoroutineRunner subclass that adds no members.
 */
package app.player;

import app.base.CoroutineRunner;

public final class EmptyStateHolder extends CoroutineRunner {
    public static final EmptyStateHolder INSTANCE = new EmptyStateHolder();
}
