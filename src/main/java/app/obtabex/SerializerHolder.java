package app.obtabex;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder {
    @NotNull
    public final aa.b serializer() {
        return ObtaBexSerializer.INSTANCE;
    }
}
