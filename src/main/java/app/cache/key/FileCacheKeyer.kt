/*
 * Builds a cache key for file-backed z_2 data by appending the file's last-modified time, so a
 * changed file gives a new key. It returns null when the data doesn't qualify or no path resolves.
 */
package app.cache.key

import D.c
import K.h
import K.n_2
import okio.Path.Companion.toPath
import w.z_2

class FileCacheKeyer : c<z_2> {

    override fun a(data: z_2, context: n_2): String? {
        val scheme = data.c
        // Only data with no scheme or the file scheme, and a non-null e, can be keyed here.
        if ((scheme == null || scheme == "file") && data.e != null) {
            // skip file uris that point into android_asset
            if ((data.c != "file" || w.n_2.g(data).firstOrNull() != "android_asset") &&
                w.n_2.e(context, h.c) as Boolean
            ) {
                val path = w.n_2.f(data)
                if (path != null) {
                    val lastModifiedAt = context.f.metadata(path.toPath()).lastModifiedAtMillis
                    return "$data-$lastModifiedAt"
                }
            }
        }
        return null
    }
}
