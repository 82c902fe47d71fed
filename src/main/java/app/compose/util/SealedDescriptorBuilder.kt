/*
 * Fills a sealed-class descriptor in two stages. The kind 0 builder nests a kind 1 builder for the
 * value element's descriptor, and that builder then adds one element for each entry in the
 * serializer's serializersByName map.
 */
package app.compose.util

import builtins.ActionRouter
import descriptors.Record
import descriptors.ReceiverScope
import descriptors.SealedKind
import serializers.CollectFlowSixthContinuation

// Kind 0 adds the "type" and "value" elements; any other kind adds one element per subclass serializer.
class SealedDescriptorBuilder(@JvmField val serializer: DiskCache, @JvmField val kind: Int) : Function1<ReceiverScope, Unit> {
override fun invoke(builder: ReceiverScope) {
    when (kind) {
        0 -> {
            ActionRouter.serializerFor(String.Companion)
            ReceiverScope.element(builder, "type", CollectFlowSixthContinuation.DESCRIPTOR)
            val fqName = serializer.baseClass.simpleName
            val name = "kotlinx.serialization.Sealed<$fqName>"
            // The nested descriptor is named after the base class's simple name; e.g. base class
            // Shape gives kotlinx.serialization.Sealed<Shape>.
            ReceiverScope.element(builder, "value", com.bumptech.glide.c.i(name, SealedKind.INSTANCE, arrayOf<Record>(), SealedDescriptorBuilder(serializer, 1)))
            builder.annotations = serializer.annotations
            return
        }
        else -> {
            // Element names are the map keys, each cast to String, in the map's iteration order.
            for (entry in serializer.serializersByName.entries) {
                ReceiverScope.element(builder, entry.key as String, (entry.value as ElementSerializer).descriptor)
            }
        }
    }
}
}
