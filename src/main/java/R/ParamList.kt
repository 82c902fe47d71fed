/*
 * Wraps one ArrayList whose elements are read, depending on the caller, as animation keyframes,
 * URL-encoded key=value strings, trim path contents, encoder entries or transcoder entries. Each
 * reader casts items to its own element type, so the list must hold only that type.
 */
package R

import android.graphics.Path
import animatable.AnimatableValue
import com.facebook.t
import frames.Keyframe
import keyframe.BaseKeyframeAnimation
import keyframe.PathKeyframeAnimation
import keyframe.PointKeyframeAnimation
import load.ResourceEncoder
import registry.EncoderEntry
import transcode.TranscoderEntry
import utils.Utils
import java.net.URLEncoder
import java.util.Locale

/**
 * List-backed holder used for keyframes of an animatable path, trim paths, serialized
 * request parameters and encoder/transcoder registry entries.
 */
class PrimitiveContainer(@JvmField val items: ArrayList<Any?>) : AnimatableValue, t {

    /**
     * Every variant starts with an empty list.
     */
    constructor(kind: Int) : this(ArrayList())

    /**
     * A static first keyframe yields a PointKeyframeAnimation over all items, otherwise a
     * PathKeyframeAnimation; an empty list throws.
     */
    override fun createAnimation(): BaseKeyframeAnimation {
        val items = this.items
        if ((items[0] as Keyframe).isStatic()) {
            return PointKeyframeAnimation(items, 1)
        }
        return PathKeyframeAnimation(items)
    }

    /**
     * Adds the pair as a URL-encoded `key=value` entry.
     */
    override fun a(key: String, value: String) {
        // Only the value is URL-encoded, so a("q", "a b") adds q=a+b.
        val s = String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8"))
        items.add(s)
    }

    /**
     * Applies the visible trim paths to [path], last one first.
     */
    fun applyTrimPaths(path: Path) {
        val items = this.items
        for (i in items.size - 1 downTo 0) {
            val trimPath = items[i] as TrimPathContent?
            if (trimPath != null && !trimPath.hidden) {
                // Start 25, end 75 and offset 90 become 0.25, 0.75 and 0.25; null and hidden
                // entries are skipped.
                Utils.applyTrimPathIfNeeded(
                    path,
                    trimPath.start.getFloatValue() / 100.0f,
                    trimPath.end.getFloatValue() / 100.0f,
                    trimPath.offset.getFloatValue() / 360.0f
                )
            }
        }
    }

    @Synchronized
    fun getEncoder(resourceClass: Class<*>): ResourceEncoder? {
        val size = items.size
        // The first entry whose class is resourceClass or a supertype of it wins, so insertion
        // order decides; the result is null when none match.
        for (i in 0 until size) {
            val entry = items[i] as EncoderEntry
            if (entry.resourceClass.isAssignableFrom(resourceClass)) {
                return entry.encoder
            }
        }
        return null
    }

    @Synchronized
    fun getTranscodeClasses(resourceClass: Class<*>, transcodeClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            list.add(transcodeClass)
            return list
        }
        for (item in items) {
            val entry = item as TranscoderEntry
            // Each matching target class is added once, in list order; if resourceClass already
            // fits transcodeClass, only that class is returned.
            if (entry.fromClass.isAssignableFrom(resourceClass) &&
                transcodeClass.isAssignableFrom(entry.toClass) &&
                !list.contains(entry.toClass)
            ) {
                list.add(entry.toClass)
            }
        }
        return list
    }

    override fun getKeyframes(): List<Any?> = items

    override fun isStatic(): Boolean {
        val items = this.items
        // The size check makes an empty list return false instead of throwing.
        return items.size == 1 && (items[0] as Keyframe).isStatic()
    }
}
