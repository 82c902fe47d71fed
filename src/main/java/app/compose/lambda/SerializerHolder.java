package app.compose.lambda;

import app.cache.IndexedProvider;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@aa.i_2
@StabilityInferred
public final class SerializerHolder {
    @NotNull
    public static final SerializerHolder INSTANCE = new SerializerHolder();
    /**
     * Built from IndexedProvider(4) and read through getValue() on every serializer() call, so all
     * callers share one holder.
     */
    public static final Object serializerLazy = f8.n_2.a(f8.o.PUBLICATION, new IndexedProvider(4));

    @NotNull
    public final aa.b serializer() {
        return (aa.b) ((f8.m) serializerLazy).getValue();
    }
}
