/*
 * Singleton whose serializer() returns a KSerializer. The serializer is built on first request as
 * a RouteSerializer over a fixed route name and INSTANCE, and the same one is returned after that.
 */
package app.profile;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import routing.RouteSerializer;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 1
)
public final class UpdateNotificationSerializer {
   @NotNull
   public static final UpdateNotificationSerializer INSTANCE = new UpdateNotificationSerializer();
   public static final Object lazySerializer$delegate;

   @NotNull
   @SuppressWarnings("unchecked")
   public final KSerializer<UpdateNotificationSerializer> serializer() {
      // The cast is unchecked; it relies on the lazy value being the RouteSerializer built below.
      return (KSerializer<UpdateNotificationSerializer>)((kotlin.Lazy<?>)lazySerializer$delegate).getValue();
   }

   static {
      // In PUBLICATION mode several threads may run the initializer at once, but only the first
      // result is kept, so every caller gets the same serializer.
      lazySerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new RouteSerializer<>("dev.shorten.ui.presentation.appsettings.AppSettings", INSTANCE));
   }
}
