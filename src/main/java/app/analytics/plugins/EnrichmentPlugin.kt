/*
 * An Enrichment-type plugin that keeps no state and returns each event from b unchanged.
 */
package app.analytics.plugins

import e0.c
import t0.d_2
import t0.e_2

class EnrichmentPlugin: e_2 {
    override val type: d_2
        get() = d_2.Enrichment

    override fun c(amp: c) {
        // The Amplitude instance is not kept.
    }

    override fun a(amp: c) {
        super.a(amp)
    }

    override fun b(event: s0.a_2): s0.a_2 {
        return event
    }

}
