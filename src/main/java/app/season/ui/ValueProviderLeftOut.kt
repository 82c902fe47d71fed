// Kinds of ValueProvider that nothing creates, moved aside unchanged so that the class builds for
// the PiP exit (kind 25, MainActivity through PipManager.pendingOtpEvent): another version's
// classes (IdGenerator, AppContextHolder, SeriesListState, Wrapper, HomeCallback, EpisodeActions,
// series.SeriesViewModel), the OkHttp network client nothing asks kind 5 for, kind 24's older
// non-null VideoState.detail, and an ad SDK's internals (com.inmobi.media). Stays out of the build
// (build-excluded.txt; README).
package app.season.ui

import abbasi.android.filelogger.FileLogger
import androidx.compose.runtime.MutableIntState
import app.cache.CacheStore
import app.context.AppContextHolder
import app.network.CallFactoryNetworkClient
import app.playback.PlaybackSession
import app.player.EpisodeActions
import app.player.VideoState
import trending.TrendingState
import app.feed.card.SeriesPagingSource
import app.wrapper.Wrapper
import app.wrapper.WrapperInput
import com.appsflyer.AppsFlyerLib
import com.inmobi.media.A0_2
import com.inmobi.media.Ed
import com.inmobi.media.Ic
import com.inmobi.media.L0_2
import com.inmobi.media.S2_2
import com.inmobi.media.V5_2
import com.inmobi.media.Wm
import com.inmobi.media.a2_2
import com.inmobi.media.bb
import com.inmobi.media.fd
import com.inmobi.media.i3_2
import com.inmobi.media.ja_2
import com.inmobi.media.y2
import dev.shorten.App
import home.HomeCallback
import home.HomeViewModel
import identity.IdGenerator
import java.util.UUID
import okhttp3.OkHttpClient
import series.SeriesViewModel
import serieslist.SeriesListState

private fun leftOut(source: Any?, kind: Int): Any? = when (kind) {
        2 -> {
            // The cast only checks the source type; a new random UUID is produced on every call.
            source as IdGenerator
            UUID.randomUUID().toString()
        }
        3 -> {
            val s = source as AppContextHolder
            s.owner.cacheStore.value as CacheStore
        }
        4 -> {
            val s = source as SeriesListState
            s.seriesList.size
        }
        5 -> {
            // Here source must itself be a ValueProvider whose own source is the OkHttpClient.
            val s = (source as ValueProvider).source as okhttp3.OkHttpClient
            CallFactoryNetworkClient(s)
        }
        6 -> {
            val s = source as WrapperInput
            Wrapper(s)
        }
        8 -> {
            val s = source as HomeCallback
            s.invoke()
            Unit
        }
        9 -> {
            val s = source as HomeCallback
            s.invoke()
            Unit
        }
        11 -> {
            val s = source as A0_2
            A0_2.b(s)
        }
        12 -> {
            val s = source as Ed
            Ed.a(s)
        }
        13 -> {
            val s = source as Ic
            Ic.a(s)
        }
        14 -> {
            val s = source as L0_2
            L0_2.a(s)
        }
        15 -> {
            val s = source as V5_2
            V5_2.a(s)
        }
        16 -> {
            val s = source as Wm
            Wm.a(s)
        }
        17 -> {
            val s = source as a2_2
            a2_2.e(s)
        }
        18 -> {
            val s = source as bb
            bb.a(s)
        }
        19 -> {
            val s = source as fd
            fd.a(s)
        }
        20 -> {
            val s = source as S2_2
            i3_2.b(s)
        }
        21 -> {
            val s = source as ja_2
            ja_2.d(s)
        }
        22 -> {
            val s = source as y2
            y2.a(s)
        }
        26 -> {
            val s = source as EpisodeActions
            s.dataStore.getSyncData("base_cdn_url", "") as String
        }
        24 -> {
            // Subscribers see every published episode; others one page past the current one, capped at the total
            val s = source as VideoState
            val profile = s.profile
            val detail = s.detail
            // Example: with pageCount 3 and 10 published episodes a non-subscriber gets 4; with
            // pageCount 10 the cap keeps it at 10.
            if (profile == null || !profile.isSubscribe) minOf(s.pageCount + 1, detail.allPublishedEpisodes.size)
            else detail.allPublishedEpisodes.size
        }
        else -> {
            // Every kind not listed above lands here, not just 29.
            val s = source as SeriesViewModel
            SeriesPagingSource(s.repository.apiClient, s.gson)
        }
}
