package app.compose.lambda;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import routing.RouteSerializer;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SerializerHolder {
    @NotNull
    public static final SerializerHolder INSTANCE = new SerializerHolder();
    /**
     * Built as the DeleteAccount route's serializer and read through getValue() on every serializer() call, so all
     * callers share one holder.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new RouteSerializer<>("dev.shorten.ui.presentation.deleteaccount.DeleteAccount", INSTANCE));

    @NotNull
    @SuppressWarnings("unchecked")
    public final KSerializer<SerializerHolder> serializer() {
        return (KSerializer<SerializerHolder>) ((kotlin.Lazy<?>) serializerLazy).getValue();
    }
}
