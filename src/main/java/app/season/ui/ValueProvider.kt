/*
 * Produces one value per call, selected by kind, from the object it was built with. The kinds
 * return list sizes, a stored CDN URL, shared preferences, a picture-in-picture time save,
 * listener cleanup or the source itself.
 */
package app.season.ui

import abbasi.android.filelogger.FileLogger
import androidx.compose.runtime.MutableIntState
import pip.PipManager
import app.player.VideoState
import trending.TrendingState
import app.feed.card.SeriesPagingSource
import com.appsflyer.AppsFlyerLib
import dev.shorten.App
import home.HomeViewModel
import java.util.UUID
import okhttp3.OkHttpClient

/**
 * Shared value-producing lambda; [kind] selects which value is produced from [source].
 */
class ValueProvider(
    val source: Any?,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val s = source as SeasonState
            s.seasonList.size
        }
        1 -> {
            val s = source as TrendingState
            s.trendingList.size
        }
        // Reads the synced "base_cdn_url" entry with an empty default and casts the result to
        // String.
        7 -> {
            val s = source as HomeViewModel
            s.syncDataStore.getSyncData("base_cdn_url", "") as String
        }
        10 -> {
            source
        }
        23 -> {
            val s = source as dev.shorten.App
            s.getSharedPreferences("USER_DEVICE_ID", 0)
        }
        25 -> {
            val s = source as MutableIntState
            // Player time is saved for picture-in-picture only above 1000; at 1000 or less the
            // earlier saved value stays, and that is what the log line shows.
            if (s.intValue > 1000) {
                PipManager.pipState = s.intValue
            }
            FileLogger.d("PlayerScreen", "onPipExiting: playerTime=${s.intValue}, savedPlayerTime=${PipManager.pipState}")
            Unit
        }
        27 -> {
            val s = source as AppsFlyerLib
            s.unregisterConversionListener()
            Unit
        }
        28 -> {
            source as okhttp3.OkHttpClient
        }
        else -> {
            // The other kinds' bodies, which nothing creates, are in ValueProviderLeftOut.kt.
            throw ClassCastException("ValueProvider kind $kind")
        }
    }
}
