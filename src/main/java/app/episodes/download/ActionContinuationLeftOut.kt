// Kinds of ActionContinuation that nothing creates, moved aside unchanged so that the class builds for
// the episode download (kind 12, DownloadEmitter) and the ad consent (kind 14, SyncUserIdCoroutine):
// another version's paywall sheet bodies (5: products into `_state`, OnPaywallDoNotShow(position, ref);
// 6: PaywallEffect.Close), another version's player effects (7: download then ActionDone, where this
// player screen navigates from state.pendingDownload and sends VideoEvent.DownloadOpened; 8: share from
// AdInfo.shareText), Lottie's image-asset loading (9) and an analytics SDK's event-file split (13),
// library internals. Stays out of the build (build-excluded.txt; README).
package app.episodes.download

import app.player.ActionDone
import app.player.PlayerOption
import app.player.VideoState
import app.paywall.PayWallState
import app.paywall.PaywallSheetViewModel
import app.paywall.PaywallEffect
import app.config.SdkConfig
import app.model2.PaywallLoadResult
import app.model2.SuccessResult
import app.model2.VideoQuality
import app.paywall3.PaywallResult
import app.paywall3.OnPaywallDoNotShow
import dev.shorten.ui.paywal.Action
import app.media2.FileEventSender
import app.data.PlaybackState
import app.utils.BitmapUtils
import app.utils.LogUtils
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.File
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

            5 -> {
                val viewModel = this.argument as PaywallSheetViewModel
                val flowState = viewModel._state
                val loadResult = this.input as PaywallLoadResult
                if (loadResult is SuccessResult) {
                    val productModels = (loadResult.value as PaywallResult).productUIModels
                    val resolve = com.facebook.appevents.j.n(
                        productModels,
                        (flowState.value as PayWallState).useWebPackages,
                    )
                    // Compare-and-set retry: if the state changes between read and write, the copy
                    // is rebuilt from the newer value. Products and selected id are always
                    // replaced together.
                    do {
                        val previous = flowState.value
                        val current = previous as PayWallState
                        val selected = resolve?.selectedProductId
                    } while (!flowState.compareAndSet(
                            previous,
                            current.copy(
                                products = productModels,
                                selectedProductId = selected,
                            ),
                        )
                    )
                    Log.d("MARA", "defaultSelectedProduct: $resolve")
                } else {
                    viewModel.closeSheet(
                        OnPaywallDoNotShow(
                            position = viewModel.selectedPosition,
                            ref = this.callback as Action,
                        ),
                    )
                }
            }
            6 -> {
                val event = this.input as PaywallEffect
                if (event is PaywallEffect.Close) {
                    (this.argument as () -> Unit).invoke()
                    // The close action always runs. The second callback needs a user id, and a
                    // missing version code is sent as 0.
                    val userId = SdkConfig.userId
                    if (userId != null) {
                        (this.callback as Function2<Any?, Any?, Any?>).invoke(
                            userId,
                            Integer.valueOf(SdkConfig.versionCode ?: 0),
                        )
                    }
                }
            }
            7 -> {
                val playbackState = this.input as VideoState
                if (playbackState.playSpeed == PlayerOption.Download) {
                    // Without detail, neither the download nor ActionDone is sent. ActionDone
                    // always follows the download call, and a null resolution passes a null
                    // quality.
                    val param = playbackState.detail
                    if (param != null) {
                        (this.argument as Function4<Any?, Any?, Any?, Any?, Unit>).invoke(
                            param.slug, param.title, param.thumbnail,
                            playbackState.resolution?.let { VideoQuality.toQualityLevel(it).name },
                        )
                        (this.callback as (Any?) -> Unit).invoke(ActionDone)
                    }
                }
            }
            8 -> {
                val playbackState = this.input as VideoState
                if (playbackState.playSpeed == PlayerOption.Share) {
                    val context = this.argument as Context
                    val param = playbackState.param
                    // Replaces "{slug}" case-sensitively. For example, "Watch {slug}" with slug
                    // "abc" becomes "Watch ?slug=abc".
                    val importedText = androidx.compose.material3.m.m(
                        param.description,
                        " ",
                        playbackState.adInfo.shareText.replace(
                            "{slug}",
                            "?slug=" + param.slug,
                            false,
                        ),
                    )
                    val cdnUrl = playbackState.cdnUrl
                    val detail = playbackState.detail
                    val imageUrl = androidx.appcompat.graphics.drawable.a_2.n(cdnUrl, detail?.image)
                    CrashReporter.shareContent(
                        context,
                        importedText,
                        imageUrl,
                        this.callback as ManagedActivityResultLauncher<*, *>,
                    )
                }
            }
            9 -> {
                val assets = (this.input as PlaybackState).getImageAssets().values
                val context = this.argument as Context
                val linkUrl = this.callback as String?
                for (asset in assets) {
                    var bitmap = asset.bitmap
                    val link = asset.fileName
                    if (bitmap == null) {
                        // Only data URLs with a base64 marker are decoded inline. For example,
                        // "data:image/png;base64,AAAA" decodes the text after the first comma.
                        if (link.startsWith("data:") && link.indexOf("base64,") > 0) {
                            try {
                                val commaIndex = link.indexOf(',') + 1
                                val base64Data = link.substring(commaIndex)
                                val flags = Base64.decode(base64Data, 0)
                                val displayMetrics = BitmapFactory.Options().apply {
                                    inScaled = true
                                    // Marks the decoded data as 160 dpi, the baseline density, for
                                    // BitmapFactory scaling.
                                    inDensity = 160
                                }
                                asset.bitmap = BitmapFactory.decodeByteArray(flags, 0, flags.size, displayMetrics)
                            } catch (e: IllegalArgumentException) {
                                LogUtils.warning("data URL did not have correct base64 format.", e)
                            }
                        }
                    }
                    // The asset fallback runs only when inline decoding produced nothing. The path
                    // is a plain concatenation, so linkUrl must end with its own separator, as in
                    // "images/" + "img_0.png".
                    if (asset.bitmap == null && linkUrl != null) {
                        val inputStream = try {
                            context.getAssets().open(linkUrl + link)
                        } catch (e: IOException) {
                            LogUtils.warning("Unable to open asset.", e)
                            // An unopenable asset skips just this entry; the loop carries on with
                            // the rest.
                            continue
                        }
                        val bitmap2 = try {
                            val displayMetrics = BitmapFactory.Options().apply {
                                inScaled = true
                                inDensity = 160
                            }
                            BitmapFactory.decodeStream(inputStream, null, displayMetrics)
                        } catch (e: IllegalArgumentException) {
                            LogUtils.warning("Unable to decode image.", e)
                            null
                        }
                        // A failed decode leaves the asset without a bitmap.
                        if (bitmap2 != null) {
                            asset.bitmap = BitmapUtils.resizeIfNeeded(bitmap2, asset.width, asset.height)
                        }
                    }
                }
            }
            13 -> {
                val fileEventSender = (this.input as FileEventSender).storage
                val filePath = this.argument as String
                val jsonArray = this.callback as JSONArray
                val fileManager = fileEventSender.fileManager
                val logDir = fileManager.directory
                val file = File(filePath)
                if (file.exists()) {
                    val fileName = file.getName()
                    val file1 = File(logDir, androidx.appcompat.graphics.drawable.a_2.n(fileName, "-1.tmp"))
                    val file2 = File(logDir, androidx.appcompat.graphics.drawable.a_2.n(fileName, "-2.tmp"))
                    // Integer halving: 5 events split into 2 and 3. An empty array still writes
                    // two empty chunk files and removes the original.
                    val half = jsonArray.length() / 2
                    val chunk1 = ArrayList<JSONObject>()
                    val chunk2 = ArrayList<JSONObject>()
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        if (i < half) {
                            chunk1.add(jsonObject)
                        } else {
                            chunk2.add(jsonObject)
                        }
                    }
                    fileManager.writeEvents(chunk1, file1, true)
                    fileManager.writeEvents(chunk2, file2, true)
                    // The original is removed only after both chunk files are written. A write
                    // that throws leaves it in place.
                    fileManager.removeFile(filePath)
                }
            }
