/*
 * Thread whose run task depends on `kind`: 0 runs a SimpleDecoder on a thread named
 * "ExoPlayer:SimpleDecoder", while 1 and every other value call methods on the stored `target`
 * after casting it.
 */
package playback

import com.amplitude.android.Timeline
import e0.c

class DecoderThread : Thread {
    val kind: Int
    val target: Any

    constructor(decoder: com.google.android.exoplayer2.decoder.SimpleDecoder<*, *, *>) : super("ExoPlayer:SimpleDecoder") {
        this.kind = 0
        this.target = decoder
    }

    /**
     * This constructor keeps the default thread name, and `target` must fit the cast that `kind`
     * selects in run, or run throws ClassCastException.
     */
    constructor(player: Any, kind: Int) {
        this.kind = kind
        this.target = player
    }

    override fun run() {
        when (kind) {
            0 -> (target as com.google.android.exoplayer2.decoder.SimpleDecoder<*, *, *>)
                .run()
            1 -> ((target as c).g as Timeline).c.a(null)
            else -> {
                val h = target as t0.a_2
                h.h_3.a(null)
                h.g.a(null)
                h.i = false
            }
        }
    }
}
