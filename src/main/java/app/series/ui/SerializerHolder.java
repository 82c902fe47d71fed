/*
 * A single shared instance that owns a lazily created RouteSerializer, built from a fixed route
 * name and INSTANCE, which serializer returns.
 */
package app.series.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import routing.RouteSerializer;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SerializerHolder {
    @NotNull
    public static final SerializerHolder INSTANCE = new SerializerHolder();

    /**
     * With PUBLICATION, concurrent first reads may each run the initializer, but every caller then
     * sees the first value stored.
     */
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new RouteSerializer<>("dev.shorten.ui.presentation.downloads.Downloads", INSTANCE));

    /**
     * Returns the value held by lazySerializer, which is the Downloads route's serializer, created
     * under the PUBLICATION option.
     */
    @NotNull
    @SuppressWarnings("unchecked")
    public final KSerializer<SerializerHolder> serializer() {
        return (KSerializer<SerializerHolder>) ((kotlin.Lazy<?>) lazySerializer).getValue();
    }
}
