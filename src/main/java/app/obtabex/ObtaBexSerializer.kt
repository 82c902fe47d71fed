/*
 * Converts ObtaBex to and from a structure holding one Int element, selectedSeries, at index 0.
 * serialize always writes that element, while deserialize reads elements until the decoder reports
 * the end and passes a presence bit along with the value to the ObtaBex constructor.
 */
package app.obtabex

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ObtaBexSerializer : GeneratedSerializer<ObtaBex> {
    /**
     * Formats that write a type name use this serial name, so changing it changes their encoded
     * output.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("dev.shorten.ui.presentation.widgets.viewall.ObtaBex") {
                element("selectedSeries", Int.serializer().descriptor)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): ObtaBex {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        // Bit 0 is set once selectedSeries has been read
        var seen0 = 0
        var selectedSeries = 0

        while (true) {
            // Elements may be absent, and if a format repeats index 0, the last value read wins.
            val readIndex = composite.decodeElementIndex(descriptor)
            // Any index other than 0 or -1 aborts decoding with a SerializationException, so input
            // carrying extra fields is rejected rather than skipped.
            when (readIndex) {
                -1 -> {
                    composite.endStructure(descriptor)
                    break
                }
                0 -> {
                    seen0 = 1
                    selectedSeries = composite.decodeIntElement(descriptor, 0)
                }
                else -> throw SerializationException("An unknown field for index $readIndex")
            }
        }

        // selectedSeries stays 0 when the field was absent. seen0 tells ObtaBex whether it was
        // actually read.
        return ObtaBex(seen0, selectedSeries)
    }

    override fun serialize(encoder: Encoder, value: ObtaBex) {
        val obtaBex = value as ObtaBex
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // The field is written unconditionally, even when its value is 0, so a round trip always
        // marks it as present.
        composite.encodeIntElement(descriptor, 0, obtaBex.selectedSeries)
        composite.endStructure(descriptor)
    }
}
