/*
 * Builds a cache key from z_2 data according to mapper. Value 0 keys only android.resource data
 * and appends the configuration's night-mode bits; any other value returns data.a unchanged.
 */
package app.cache.key

import D.c
import K.n_2
import android.content.res.Configuration
import w.z_2

class CacheKeyMapper(@JvmField val mapper: Int) : c<z_2> {
    override fun a(data: z_2, context: n_2): String? {
        when (mapper) {
            0 -> {
                if (data.c != "android.resource") return null
                val configuration = context.a.resources.configuration
                // resource keys depend on the night mode
                return "$data:" + (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            }
            else -> return data.a
        }
    }
}
