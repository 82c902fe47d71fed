package app.obtabex

import ea.D_2
import ea.L_2
import ea.f0_2

/**
 * Field 0 is the only element in the descriptor, which matches the single entry in
 * childSerializers.
 */
object ObtaBexSerializer : D_2 {
    override val descriptor: ca.g_2 =
        f0_2("dev.shorten.ui.presentation.widgets.viewall.ObtaBex", this, 1)
            .apply {
                j("selectedSeries", false)
            }

    override fun childSerializers(): Array<aa.b> {
        return arrayOf(
            L_2
        )
    }

    override fun deserialize(decoder: da.c): Any {
        val descriptor = this.descriptor
        val composite = decoder.c(descriptor)
        // Bit 0 is set once selectedSeries has been read
        var seen0 = 0
        var selectedSeries = 0

        // Reads indices until -1. Any index other than 0 throws, so unknown fields fail instead of
        // being skipped.
        while (true) {
            val readIndex = composite.u(descriptor)
            when (readIndex) {
                -1 -> {
                    composite.b(descriptor)
                    break
                }
                0 -> {
                    seen0 = 1
                    selectedSeries = composite.e(descriptor, 0)
                }
                else -> throw aa.m(readIndex)
            }
        }

        // selectedSeries stays 0 when the field was absent. seen0 tells ObtaBex whether it was
        // actually read.
        return ObtaBex(seen0, selectedSeries)
    }

    override fun serialize(encoder: da.d_2, value: Any) {
        val obtaBex = value as ObtaBex
        val descriptor = this.descriptor
        val composite = encoder.c(descriptor)
        // Always written, even when 0.
        composite.w(0, obtaBex.selectedSeries, descriptor)
        composite.b(descriptor)
    }
}
