package routing

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The serializer of a route without arguments (an object): its serial name is the route. Written by
 * hand, as the build runs no serialization compiler plugin.
 */
class RouteSerializer<T : Any>(serialName: String, private val instance: T) : KSerializer<T> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(serialName)

    override fun serialize(encoder: Encoder, value: T) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): T {
        val composite = decoder.beginStructure(descriptor)
        while (composite.decodeElementIndex(descriptor) != CompositeDecoder.DECODE_DONE) Unit
        composite.endStructure(descriptor)
        return instance
    }
}
