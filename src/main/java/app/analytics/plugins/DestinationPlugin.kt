/*
 * A Destination-type plugin. Attaching it through a stores amp on a timeline, creates a
 * pluginContext that launches two coroutines, builds a router from amp and adds one more plugin to
 * the timeline. trackEvent logs and drops an event whose a and b are both null, and otherwise
 * launches the event's handling on amplitude's c_3. b returns null for every event passed to it.
 */
package app.analytics.plugins

import app.coroutines.MultiStepSuspendLambda
import app.history.ui.SuspendTaskContinuation
import app.paywall2.ComposableBlock
import e0.c
import kotlinx.coroutines.launch
import t0.d_2
import t0.e_2
import t0.f_2
import app.flow2.g_2

class DestinationPlugin : e_2 {

    private var destinationRouter: g_2? = null
    private val enabled = true
    private val timeline: f_2 = f_2()

    override val type: d_2
        get() = d_2.Destination

    lateinit var amplitude: c

    private lateinit var pluginContext: t0.a_2

    override fun c(amp: c) {
        amplitude = amp
    }

    override fun a(amp: c) {
        super.a(amp)

        timeline.b = amp

        pluginContext = t0.a_2(amp).apply {
            i = true
            f.launch(a.f, block = SuspendTaskContinuation(this))
            f.launch(a.e, block = ComposableBlock(this))
        }

        destinationRouter = g_2(
            amp.d(),
            amp,
            amp.f(),
            amp.a,
            this,
        )
        // The added plugin gets this destination's Amplitude instance before joining the timeline.
        val plugin = l0.b(1)
        // amplitude is only assigned in c, so c must have run before this line and before
        // trackEvent; reading an unset lateinit property throws.
        plugin.c(amplitude)
        timeline.a(plugin)
    }

    fun trackEvent(event: s0.a_2) {

        if (event.a == null && event.b == null) {
            amplitude.f()
                .b("Event is invalid for missing information like userId and deviceId. Dropping event: ${event.a()}")
            return
        }
        amplitude.c_3.launch(amplitude.f, block = MultiStepSuspendLambda(this, event))
    }

    override fun b(event: s0.a_2): s0.a_2? {
        return null
    }

}
