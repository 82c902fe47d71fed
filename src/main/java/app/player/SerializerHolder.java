/*
 * Returns the shared PlayerSerializer instance as a KSerializer.
 */
package app.player;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder {

    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return PlayerSerializer.INSTANCE;
    }
}
