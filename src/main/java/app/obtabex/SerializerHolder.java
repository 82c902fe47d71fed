/*
 * Gives access to ObtaBexSerializer.INSTANCE, typed as a KSerializer of ObtaBex.
 */
package app.obtabex;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder {
    @NotNull
    public final KSerializer<ObtaBex> serializer() {
        return ObtaBexSerializer.INSTANCE;
    }
}
