package app.series.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import app.cache.IndexedProvider;

import org.jetbrains.annotations.NotNull;

@aa.i_2
@StabilityInferred
public final class SerializerHolder {
    @NotNull
    public static final SerializerHolder INSTANCE = new SerializerHolder();

    public static final Object lazySerializer = f8.n_2.a(f8.o.PUBLICATION, new IndexedProvider(5));

    /**
     * Returns the value held by lazySerializer, which is created from IndexedProvider(5) under the
     * PUBLICATION option.
     */
    @NotNull
    public final aa.b serializer() {
        return (aa.b) ((f8.m) lazySerializer).getValue();
    }
}
