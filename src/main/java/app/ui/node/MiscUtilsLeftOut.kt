package app.ui.node

import android.widget.LinearLayout
import android.widget.Space
import settings.SettingsReader
import buffer.BufferWriter
import net.evnorex.http.StreamCloser
import data.DataSource

/**
 * The helpers of [MiscUtils] that are libraries' own internals (Bigo ads' layout and log, Firebase
 * Performance's stream copy, a settings reader), on their obfuscated members; no app code calls
 * them. Kept here, out of the build.
 */
object MiscUtilsLeftOut {

    /** Adds view with layout params to layout: layout.addView(view, LayoutParams(w, h, weight)) */
    fun addSpacerView(w: Int, h: Int, weight: Float, layout: sg.bigo.ads.ad.interstitial.e.b.a_2, view: Space) {
        layout.addView(view, LinearLayout.LayoutParams(w, h, weight))
    }

    /** Log with custom category: a_2.a(level, code, slot, category + message) */
    fun logPrefixed(level: Int, code: Int, message: String, category: String, slot: String) {
        // category goes in front of message, with no separator.
        sg.bigo.ads.common.t.a_2.a(level, code, slot, category + message)
    }

    /** Append string to builder and log: builder.append(prefix); a_2.a(...) */
    fun logBuilderMessage(level: Int, code: Int, prefix: String, slot: String, sb: StringBuilder) {
        // The whole builder, not just prefix, is logged, and the builder stays mutated.
        sb.append(prefix)
        sg.bigo.ads.common.t.a_2.a(level, code, slot, sb.toString())
    }

    /** writer.i(source.b()); StreamCloser.c(toClose) */
    fun applyAndRelease(source: DataSource, writer: BufferWriter, toClose: BufferWriter) {
        writer.i(source.b())
        // The writer is fed from source before toClose is closed, so the data is written before
        // release.
        StreamCloser.c(toClose)
    }

    /** reader.c(key) with null check */
    fun getCheckedBoolean(key: SettingsReader, id: Int, message: String): Boolean {
        // A null from the reader becomes an NPE reading "<message> must not be null".
        return key.c(id) ?: throw NullPointerException("$message must not be null")
    }
}
