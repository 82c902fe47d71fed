/*
 * Singleton route object whose serializer() returns a RouteSerializer bound to a fixed route name
 * and INSTANCE. That serializer is created on first use and then shared by all callers.
 */
package app.mainscreen;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import routing.RouteSerializer;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * The route of the main screen, the graph's start destination; its serializer is written by hand.
 */
@StabilityInferred(parameters = 0)
public final class SerializerHolder {
    @NotNull
    public static final SerializerHolder INSTANCE = new SerializerHolder();
    /**
     * With PUBLICATION mode, concurrent first calls may each run the initializer, but only one
     * result is kept and returned afterwards.
     */
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new RouteSerializer<>("dev.shorten.ui.presentation.main.Main", INSTANCE));

    @NotNull
    @SuppressWarnings("unchecked")
    public final KSerializer<SerializerHolder> serializer() {
        return (KSerializer<SerializerHolder>) ((kotlin.Lazy<?>) lazySerializer).getValue();
    }
}
