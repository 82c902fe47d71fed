package com.teldetro.aresx.splash

import app.localization.FlowLambda
import app.context.CoroutineLauncher
import app.config.EventBus
import abbasi.android.filelogger.FileLogger
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.chartboost.sdk.impl.c
import com.chartboost.sdk.impl.l_2
import com.chartboost.sdk.impl.p2_2
import com.chartboost.sdk.impl.vj
import com.chartboost.sdk.view.FullscreenAdActivity
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Track
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.platform.AndroidPlatform
import dev.shorten.ui.presentation.activity.main.MainActivity
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import kotlin.text.Charsets
import app.billing.TokenSyncCoroutine
import app.billing.PushTokenManager
import app.functional.Mapper
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import org.json.JSONObject
import app.download.DownloadCallback
import app.download.FileDownloadTask
import app.model.Model
import app.model.ModelFiles
import app.model.ModelTaskHandler
import app.model.Tensor
import app.safety.CrashGuard
import app.decoder.BufferDecoder
import app.decoder.DecodedBuffer
import app.ads4.AdManager
import app.ads4.AdUnit
import app.bridge.RewardBridge

/**
 * The callbacks of ResultDispatcher for the ad, player and model-download libraries' own classes
 * (Chartboost, Unity Ads, Vungle, ExoPlayer, OkHttp, the Facebook model download), kept aside
 * unchanged: those libraries are not served and nothing in the app creates these callbacks.
 */
class ResultDispatcherLibraryBranches(@JvmField val wrapped: Any, @JvmField val branch: Int) : OnSuccessListener<Any?>,
    OnApplyWindowInsetsListener, Mapper<Any?, Any?>, EventListener.Factory, vj.b,
    DecoderOutputBuffer.Owner<DecoderOutputBuffer>, DownloadCallback {

    override fun a() {
        FullscreenAdActivity.a(wrapped as l_2)
    }

    /**
     * Parses the weights file, renames tensors through Model.keyMapping, builds a Model, then
     * hands each handler its rule file.
     */
    override fun onDownloaded(file: File) {
        val slaves = wrapped as ArrayList<ModelTaskHandler>
        // Weights file: 4-byte little-endian header size, a JSON header of tensor shapes, then the float data
        val weights: HashMap<String, Tensor>? = run parse@{
            // Parsing is skipped entirely once CrashGuard has disabled ModelFiles.
            if (CrashGuard.isDisabled(ModelFiles::class.java)) {
                return@parse null
            }
            try {
                try {
                    val stream = FileInputStream(file)
                    val available = stream.available()
                    val inputStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    inputStream.readFully(bytes)
                    inputStream.close()

                    if (available >= 4) {
                        val bbType = ByteBuffer.wrap(bytes, 0, 4)
                        bbType.order(ByteOrder.LITTLE_ENDIAN)
                        val metaSize = bbType.int
                        var dataOffset = 4 + metaSize

                        // A negative or oversized header length is rejected before slicing; a
                        // 100-byte file allows metaSize up to 96.
                        if (metaSize >= 0 && metaSize <= available - 4) {
                            val meta = JSONObject(String(bytes, 4, metaSize, Charsets.UTF_8))
                            val names = meta.names()
                            val tensorKeys = arrayOfNulls<String>(names.length())
                            for (i in tensorKeys.indices) {
                                tensorKeys[i] = names.getString(i)
                            }
                            // Sorted keys fix the order in which tensors are read from the data
                            // section.
                            if (tensorKeys.size > 1) {
                                Arrays.sort(tensorKeys)
                            }

                            val newWeights = hashMapOf<String, Tensor>()
                            for (key in tensorKeys.filterNotNull()) {
                                val arr = meta.getJSONArray(key)
                                val dims = IntArray(arr.length()) { j -> arr.getInt(j) }

                                // total is a Long so the product of dimensions cannot overflow
                                // before the bounds check; dims [2, 3] give 6 floats, 24 bytes.
                                var total = 1L
                                for (dim in dims) {
                                    if (dim < 0) {
                                        return@parse null
                                    }
                                    total *= dim
                                    // The check runs after every factor, so an oversized shape
                                    // stops before total grows further.
                                    if (total * 4 > available - dataOffset) {
                                        return@parse null
                                    }
                                }
                                val needed = (total * 4).toInt()

                                if (dataOffset + needed > available) {
                                    return@parse null
                                }

                                val bbData = ByteBuffer.wrap(bytes, dataOffset, needed)
                                bbData.order(ByteOrder.LITTLE_ENDIAN)
                                val layer = Tensor(dims)
                                // The byte order is set before asFloatBuffer, so the float view
                                // reads little-endian.
                                bbData.asFloatBuffer().get(layer.data, 0, total.toInt())
                                newWeights[key] = layer
                                // Each tensor's floats start right after the previous tensor's.
                                dataOffset += needed
                            }
                            return@parse newWeights
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                // Only Throwables that escape the inner catch reach CrashGuard; an ordinary
                // Exception just yields null.
                CrashGuard.onFailure(ModelFiles::class.java, e)
            }
            null
        }

        val remapped: HashMap<String, Tensor>? = run remap@{
            if (weights == null) {
                return@remap null
            }
            val finalWeights = HashMap<String, Tensor>()
            // keyMapping is guarded like parsing, and a failure is reported to CrashGuard.
            val mapping: Map<String, String>? = if (!CrashGuard.isDisabled(Model::class.java)) {
                try {
                    Model.keyMapping
                } catch (e: Throwable) {
                    CrashGuard.onFailure(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            for ((key, value) in weights) {
                var finalKey = key
                // Keys absent from the mapping keep their name; a key mapped to null aborts the
                // whole remap.
                if (mapping != null && mapping.containsKey(key)) {
                    finalKey = mapping[key] ?: return@remap null
                }
                finalWeights[finalKey] = value
            }
            finalWeights
        }

        val model = if (remapped != null) {
            try {
                // Any Exception from the Model constructor is treated like a failed parse.
                Model(remapped)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (model != null) {
            for (slave in slaves) {
                // Rule files are cached per use case and version; useCase "chat" with version 2
                // gives "chat_2_rule".
                val fileName = "${slave.useCase}_${slave.version}_rule"
                val ruleUrl = slave.ruleUrl
                val onRuleFile: DownloadCallback = com.google.android.exoplayer2.analytics.l_2(17, slave, model)
                val ruleFile = File(ModelFiles.getDirectory(), fileName)
                // Download the rule file first when it is not cached yet
                if (ruleUrl != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUrl, ruleFile, onRuleFile).execute()
                    // The callback runs once the download finishes, so the direct call below is
                    // skipped.
                    continue
                }
                // Reached for cached files, and also when ruleUrl is null even if the file is
                // missing.
                onRuleFile.onDownloaded(ruleFile)
            }
        }
    }

    override fun apply(input: Any?): Any? {
        return (wrapped as FragmentedMp4Extractor).modifyTrack(input as Track)
    }

    override fun create(call: Call): EventListener {
        return Util.a(wrapped as EventListener, call)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Branch 1 and 2 are web views; any other value goes to the fullscreen ad activity.
        return when (branch) {
            1 -> AndroidWebViewContainer.b(wrapped as AndroidWebViewContainer, v, insets)
            2 -> WebView.a(wrapped as WebView, v, insets)
            else -> FullscreenAdActivity.a(wrapped as FullscreenAdActivity, v, insets)
        }
    }

    override fun releaseOutputBuffer(outputBuffer: DecoderOutputBuffer) {
        (wrapped as BufferDecoder).releaseOutputBuffer(outputBuffer as DecodedBuffer)
    }

    override fun onSuccess(result: Any?) {
        when (branch) {
            // Branch 0 is the update callback: a compiled copy of the success listener in
            // AresXSplashManager.inAppUpdate, which that source holds.
            0 -> AresXSplashManager.invokeUpdateCallback(wrapped as FlowLambda, result)
            3 -> AndroidPlatform.a(wrapped as AndroidPlatform, result as AppSetIdInfo)
            else -> p2_2.a(wrapped as c, result)
        }
    }
}
