package app.mainscreen;

import app.serialization.SerializerInit;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@aa.i_2
@StabilityInferred(parameters = 0)
public final class SerializerHolder {
    @NotNull
    public static final SerializerHolder INSTANCE = new SerializerHolder();
    /**
     * Held lazily; serializer() reads its value, so creation waits until the first call.
     */
    public static final Object lazySerializer = f8.n_2.a(f8.o.PUBLICATION, new SerializerInit(20));

    @NotNull
    public final aa.b serializer() {
        return (aa.b) ((f8.m) lazySerializer).getValue();
    }
}
