package app.profile;

import app.common.LazyFactory;
import app.common.LazyMode;
import app.common.LazyValue;
import app.compose.util.ElementSerializer;
import app.compose.util.SerializableType;
import app.cache.IndexedProvider;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton holder. INSTANCE and the lazy delegate are created once at class initialization and
 * shared by every caller of serializer().
 */
@SerializableType
@StabilityInferred(
        parameters = 1
)
public final class UpdateNotificationSerializer {
   @NotNull
   public static final UpdateNotificationSerializer INSTANCE = new UpdateNotificationSerializer();
   public static final Object lazySerializer$delegate;

   @NotNull
   public final ElementSerializer serializer() {
      return (ElementSerializer)((LazyValue)lazySerializer$delegate).getValue();
   }

   static {
      lazySerializer$delegate = LazyFactory.create(LazyMode.PUBLICATION, new IndexedProvider(1));
   }
}
