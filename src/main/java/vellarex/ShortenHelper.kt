/*
 * Implements many callback and provider interfaces in one class, and the constructor's type picks
 * behaviour in toString and createDigest. The listener callbacks do nothing except
 * downloaderDidLoadAllTask, which logs. Codec queries read MediaCodecList, and parsing returns the
 * companion's default TrackPoint. wrapComponents rebuilds a registrar's named components around a
 * WrappedFactory.
 */
package vellarex

import abbasi.android.filelogger.FileLogger
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import app.analytics.event.AnalyticsSink
import app.model.PagerTimerEffect
import app.parsing.RecordParser
import app.parsing.TrackPoint
import search.SyncType
import app.tasks.DeleteAccountContentUpdater
import app.tasks.WrappedFactory
import app.ui.bridge.BridgeHandler
import com.facebook.internal.g_2
import com.facebook.internal.r
import com.facebook.n_2
import com.google.android.exoplayer2.mediacodec.p
import com.google.firebase.components.ComponentRegistrar
import com.ss.ttvideoengine.download.DownloadTask
import com.ss.ttvideoengine.download.Downloader
import com.ss.ttvideoengine.download.IDownloaderListener
import com.ss.ttvideoengine.utils.Error
import components.Component
import config.AdLoader
import config.MetadataFlags
import crypto.EngineProvider
import events.EventSink
import filesystem.FileSource
import media.CodecChecker
import media.DigestListener
import org.json.JSONObject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException

// The type selects the behaviour of the type-dependent members.
class ShortenHelper(@JvmField val type: Int) : EventSink, FileSource, DigestListener, AnalyticsSink, IDownloaderListener, RecordParser, BridgeHandler, p, CodecChecker, EngineProvider {

    companion object {
        /**
         * Shared instance built with type 1, so toString gives the default text and createDigest
         * takes the HMAC path.
         */
        @JvmField
        val instance: ShortenHelper = ShortenHelper(1)

        @JvmStatic // Ensures Java and libraries see this as a static method
        fun createDefaultConfig(timeProvider: ShortenHelper?): TrackPoint {
            // The first value is one hour ahead: 3,600,000 ms are added to the current epoch
            // millis, so a clock at 1,000 gives 3,601,000. Each call returns a new TrackPoint.
            return TrackPoint(
                System.currentTimeMillis() + 3600000,
                DeleteAccountContentUpdater(8),
                MetadataFlags(true, false, false),
                10.0,
                1.2,
                60
            )
        }

        @JvmStatic
        fun findByValue(value: String): PagerTimerEffect {
            // Matches value exactly, with case counted; an unmatched string yields DEFAULT rather
            // than null.
            return PagerTimerEffect.entries.firstOrNull { it.value == value } ?: PagerTimerEffect.DEFAULT
        }

        @JvmStatic
        fun findByValueIgnoreCase(value: String): SyncType? {
            // Unlike findByValue, this ignores case and returns null when nothing matches; the
            // first entry in declaration order wins.
            return SyncType.entries
                .firstOrNull { it.value.equals(value, true) }
        }
    }

    /**
     * This callback and the ones through downloaderDidComplete have empty bodies, so their events
     * are accepted and dropped.
     */
    override fun consume(configurationValue: Any?) {}

    override fun updateDigest(
        buffer: ByteArray,
        configurationValue: Any?,
        digest: MessageDigest
    ) {
    }

    override fun reset() {}

    override fun onTick(value: Long, s: String?) {}

    override fun downloaderWriteData(downloader: Downloader, task: DownloadTask, current: Long, total: Long) {
    }

    override fun downloaderDidResume(downloader: Downloader, task: DownloadTask, current: Long, total: Long) {
    }

    override fun downloaderOnProgress(downloader: Downloader?, task: DownloadTask?, curr: Long, tot: Long) {
    }

    override fun downloaderStateChanged(downloader: Downloader, task: DownloadTask, state: Int) {
    }

    override fun downloaderDidComplete(
        downloader: Downloader,
        task: DownloadTask,
        error: Error
    ) {
    }

    override fun downloaderDidLoadAllTask(
        downloader: Downloader?,
        task: List<DownloadTask>?,
        error: Error?
    ) {
        // A null task list is reported as 0 tasks, and a null error prints its description as
        // null.
        FileLogger.d("VellaRex", "Initial loadAllTasks completed: ${task?.size ?: 0} tasks, error: ${error?.description}")
    }

    override fun isFeatureSupported(name: String?, mime: String?, caps: MediaCodecInfo.CodecCapabilities?): Boolean {
        // Only this exact name and MIME pair returns true; caps are not consulted, and null
        // arguments compare false.
        return "secure-playback" == name && "video/avc" == mime
    }

    override fun isSupported(mimeType: String?, caps: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    override fun name(): String? {
        return null
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    /**
     * Valid indices run from 0 to getCodecCount() minus one, since both read the same platform
     * codec list.
     */
    override fun getCodecInfoAt(i: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(i)
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    override fun parse(
        configuration: ShortenHelper?,
        jsonObject: JSONObject
    ): TrackPoint {
        // The JSON is not read, so every parse yields the same default values with a freshly
        // computed first value.
        return createDefaultConfig(configuration)
    }

    override fun toString(): String {
        // Only type 11 gets a fixed label; other types fall back to Any's class-and-hash text.
        return when (type) {
            11 -> "EmptyAction"
            else -> super.toString()
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createDigest(provider: Provider?): Any {
        // Any type but 23 builds an HMAC-SHA512 Mac, with the given provider when one is supplied.
        // Type 23 asks Cipher for SHA-512 instead, and lookup failures surface as the declared
        // exceptions.
        if (type != 23) {
            return if (provider == null) Mac.getInstance("HmacSHA512") else Mac.getInstance(
                "HmacSHA512",
                provider
            )
        }
        return if (provider == null) {
            Cipher.getInstance("SHA-512")
        } else Cipher.getInstance("SHA-512", provider)
    }

    override fun createLoader(): Any {
        return AdLoader()
    }

    /**
     * Returns the value held by the currently cached app settings,
     * or the default one when no settings are cached.
     */
    @get:Synchronized
    val appSettings: g_2
    get() {
        // The getter locks this instance. The n_2.b() value goes to r.b; a null result falls back
        // to g_2.d.g(), and otherwise the result's d is returned.
        val inVal = n_2.b()

        val settings = r.b(inVal)

        if (settings == null) {
            return g_2.d.g()
        }

        return settings.d
    }

    // Wrap the factory of every named component before it is used
    fun wrapComponents(components: ComponentRegistrar): List<Component<*>> {
        // Keeps the registrar's order and count. A named component is rebuilt with every field but
        // its factory, which becomes a WrappedFactory holding the name and the original, while
        // unnamed ones pass through unchanged.
        return components.components.map { originalComponent ->
            val name = originalComponent.name
            if (name != null) {
                Component(
                    name,
                    originalComponent.providedInterfaces,
                    originalComponent.dependencies,
                    originalComponent.instantiation,
                    originalComponent.type,
                    WrappedFactory(5, name, originalComponent),
                    originalComponent.publishedEvents
                )
            } else {
                originalComponent
            }
        }
    }
}
