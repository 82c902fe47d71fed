/*
 * Exposes one shared instance of a CoroutineRunner subclass that adds no members.
 */
package app.player;

import app.base.CoroutineRunner;

public final class EmptyActionHolder extends CoroutineRunner {
    public static final EmptyActionHolder INSTANCE = new EmptyActionHolder();
}
