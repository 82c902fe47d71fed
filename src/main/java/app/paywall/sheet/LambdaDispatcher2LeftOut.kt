package app.paywall.sheet

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.BackspaceCommand
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.MoveCursorCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.AnimBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`
import androidx.sqlite.SQLiteConnection
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.ExtensionEmbeddingBackend
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ff
import com.inmobi.media.Hc
import com.inmobi.media.ci
import com.inmobi.media.gk
import com.inmobi.media.va
import com.ss.ttvideoengine.TTVideoEngine
import com.teldetro.aresx.splash.AresXSplashManager
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import app.ui.compose.FunctionRouter
import app.series.ui.DownloadsState
import app.series.ui.DelegatingCallback
import app.series.ui.IndexedGetter
import app.series.ui.SeriesKeyProvider
import app.foryou.PipDisposableEffect
import app.foryou.ForYouState
import app.foryou.ForYouItem
import app.foryou.BackAction
import home.ConnectivityCallback
import home.DisposeHandle
import app.player.PlayerEvent
import app.player.WatchAdClickedAction
import app.player.VideoState
import app.context.ContextHolder
import app.history.ui.SeriesTapped
import app.model3.Series
import app.model3.SeriesEpisode
import app.graphics.SwitchingAdapter
import app.paywall.PayWallState
import app.paywall.SharedPayWallViewModel
import app.paywall.PaywallSheetViewModel
import app.shop.coins.ContentLambda
import app.shop.coins.ShopComposables
import app.paywall2.ProductActions
import dispatch.DispatchTask
import pip.PipManager
import db.AttributionDao
import db.AppsFlyerAttribution
import db.EpisodeDao
import db.DownloadedEpisodeEntity
import math.MathRound
import splash.UpdateStateValue
import splash.AnimationState2
import vellarex.VellaRexStore
import sequences.SequenceBuilders
import sequences.SequenceOperations
import util.ThrowableExtensions


// Left out of the build: the cases of PairLambda (LambdaDispatcher2.kt) that nothing in the build creates,
// moved aside unchanged (downloads grid, PiP and network effects, For You taps, InMobi and text-input
// internals, navigation and Room insert lambdas, the coin store and ad-card cases of other versions).
/**
 * This is a single Function1 that dispatches on caseId. firstArg and secondArg are the captured
 * values, and p1 is the call argument, each cast per case.
 */
class PairLambdaLeftOut : Function1<Any?, Any?> {
    val caseId: Int
    val firstArg: Any?
    val secondArg: Any?

    constructor(caseId: Int, firstArg: Any?, secondArg: Any?) {
        this.caseId = caseId
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    // The flag is not stored; the captured values arrive in reverse order
    constructor(secondArg: Any?, flag: Boolean, firstArg: Any?, caseId: Int) {
        this.caseId = caseId
        this.secondArg = secondArg
        this.firstArg = firstArg
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {

        // Each caseId selects which pair of captured values and which argument type apply. A
        // mismatch fails with ClassCastException at the casts.
        when (caseId) {
            1 -> {
                val downloads = firstArg as DownloadsState
                val onBookmarkToggle = secondArg as (Any?) -> Any?
                val scope = p1 as LazyGridScope

                val series = downloads.downloadedSeries
                val router = FunctionRouter(3)
                val size = series.size
                val delegatingCallback = DelegatingCallback(0, router, series)
                val keyProvider = SeriesKeyProvider(series, 0)
                val content = IndexedGetter(series, downloads, onBookmarkToggle, 0)
                scope.g(size, delegatingCallback, keyProvider, ComposableLambdaImpl(-1117249557, content, true))
            }

            2 -> {
                val context = firstArg as Context?
                val playerPrefs = secondArg as PlayerEvent
                p1 as DisposableEffectScope

                var activity: Activity? = null
                // A Context that is not an Activity passes a null activity on to the effect.
                if (context is Activity) {
                    activity = context
                }
                if (activity != null && activity.window != null) {
                }
                if (activity != null && activity.window != null) {
                }
                return PipDisposableEffect(playerPrefs, activity, 0)
            }

            3 -> {
                val viewModel = firstArg as ForYouState
                val item = secondArg as ForYouItem
                val index = p1 as Int

                val id = item.id
                viewModel.analytics.log(null, id, index, "for_you", null)
                viewModel.onEvent.invoke(BackAction)
            }

            4 -> {
                val context = firstArg as Context
                val isNetworkAvailable = secondArg as MutableState<Boolean>
                p1 as DisposableEffectScope
                val systemService = context.getSystemService("connectivity")
                val connectivityManager = systemService as ConnectivityManager
                val callback = ConnectivityCallback(isNetworkAvailable, 0)
                // The callback instance registered here is the same one handed to the returned
                // handle along with the manager.
                connectivityManager.registerDefaultNetworkCallback(callback)
                return DisposeHandle(0, connectivityManager, callback)
            }

            5 -> {
                return Hc.a(firstArg as Hc, secondArg as AdMetaInfo, p1 as InMobiNative)
            }

            6 -> {
                return Hc.a(firstArg as Hc, secondArg as InMobiAdRequestStatus, p1 as InMobiNative)
            }

            7 -> {
                return Hc.a(firstArg as Hc, secondArg as gk, p1 as InMobiNative)
            }

            8 -> {
                return va.a(firstArg as va, secondArg as Ff, p1 as ci)
            }

            9 -> {
                val onEvent = secondArg as (Any?) -> Any?
                val series = firstArg as Series
                p1 as Series
                onEvent.invoke(SeriesTapped(series))
            }

            10 -> {
                val handlerContext = firstArg as ContextHolder
                val delayedDone = secondArg as DispatchTask
                // This removes the pending task from the holder's handler so it does not run
                // later.
                handlerContext.handler.removeCallbacks(delayedDone)
            }

            11 -> {
                val activity = firstArg as Activity?
                val playerPrefs = secondArg as PlayerEvent
                p1 as DisposableEffectScope

                if (activity != null && activity.window != null) {
                }
                if (activity != null && activity.window != null) {
                }

                Log.d("PlayerScreen", "PiP: PlayerScreen composed, setting isPlayerActive=true")
                // The player is marked active when the effect starts, before the effect handle is
                // returned.
                PipManager.setPlayerActive(true)

                return PipDisposableEffect(playerPrefs, activity, 1)
            }

            12 -> {
                val episode = firstArg as SeriesEpisode
                val playerInstance = secondArg as MutableState<TTVideoEngine?>
                val fraction = p1 as Float

                // Fraction of the episode duration converted to milliseconds
                val playbackPosition = MathRound.round(episode.duration * 1000 * fraction)
                val videoEngine = playerInstance.value
                // The seek is skipped while no engine instance is held.
                if (videoEngine != null) {
                    videoEngine.seekTo(playbackPosition, SwitchingAdapter(10))
                }
            }

            13 -> {
                val onEvent = firstArg as (Any?, Any?) -> Any?
                val videoState = secondArg as VideoState
                val checked = p1 as Boolean
                onEvent.invoke(videoState.detail, checked)
            }

            14 -> {
                val onAction = secondArg as (Any?) -> Any?
                val pagerState = firstArg as PagerState
                val sheetViewModel = p1 as PaywallSheetViewModel
                // The watch-ad action is sent with the current page first. Only then is any
                // pending purchase job cancelled.
                onAction.invoke(WatchAdClickedAction(pagerState.l()))
                val purchaseJob = sheetViewModel.purchaseJob
                if (purchaseJob != null) {
                    purchaseJob.cancel(null)
                }
            }

            15 -> {
                val coreEditTextFieldNode = firstArg as CoreTextFieldSemanticsModifierNode
                val text = p1 as AnnotatedString

                var handled = true
                if (!coreEditTextFieldNode.u && coreEditTextFieldNode.v) {
                    val textInputSession = coreEditTextFieldNode.t.e
                    if (textInputSession != null) {
                        // Composing is finished before the commit so the text is not merged into
                        // an open composing region. A newCursorPosition of 1 puts the cursor after
                        // the committed text.
                        val commands = listOf(FinishComposingTextCommand(), CommitTextCommand(text, 1))
                        val state = coreEditTextFieldNode.t
                        val processor = state.d
                        val onValueChange = state.v
                        val newState = processor.a(commands)
                        // Only push the new state while this session is still the active one
                        if (textInputSession.a.b.get() == textInputSession) {
                            textInputSession.b.b(null, newState)
                        }
                        onValueChange.invoke(newState)
                    } else {
                        // No input session: replace the selection with the text directly
                        val current = coreEditTextFieldNode.s
                        val str = current.a.c
                        val selection = current.b
                        // The selection is packed into one Long, with the start in the high 32
                        // bits and the end in the low 32. For example, start 3 and end 7 arrive as
                        // (3 shl 32) or 7.
                        val selStart = (selection shr 32).toInt()
                        val selEnd = (selection and 0xffffffffL).toInt()
                        // A reversed selection is rejected, not swapped. Start 5 and end 2 throw
                        // "End index (2) is less than start index (5)."
                        if (selEnd < selStart) {
                            throw IndexOutOfBoundsException(
                                androidx.compose.material3.m.f(
                                    selEnd, selStart, "End index (", ") is less than start index (", ")."
                                )
                            )
                        }
                        val sb = StringBuilder()
                        sb.append(str, 0, selStart)
                        sb.append(text)
                        sb.append(str, selEnd, str.length)
                        val newText = sb.toString()
                        // The cursor lands right after the inserted text. For "hello" with
                        // selection 1..3 and "ab" inserted, the text becomes "hablo" and the
                        // cursor sits at 1 + 2 = 3.
                        val newCursorPosition = (coreEditTextFieldNode.s.b shr 32).toInt() + text.c.length
                        val newSelection = TextRange(newCursorPosition, newCursorPosition)
                        coreEditTextFieldNode.t.v.invoke(TextFieldValue(newText, newSelection, 4))
                    }
                } else {
                    handled = false
                }
                // This returns false, meaning not handled, when the u/v check fails. In both other
                // branches it returns true.
                return handled
            }

            16 -> {
                val start = firstArg as Ref.IntRef
                val end = secondArg as Ref.IntRef
                val mr = p1 as MatchResult
                // The -1 sentinel means only the first match sets start, while every match moves
                // end past its last character. Matches at 2..4 and 8..9 leave start 2 and end 10.
                if (start.element == -1) {
                    start.element = mr.range.first
                }
                end.element = mr.range.last + 1
                // Each match is replaced with the empty string, so the matched text is removed.
                return ""
            }

            17 -> {
                val control = firstArg as ControlledComposition
                val shouldRecompose = secondArg as MutableScatterSet<Any?>?
                control.w(p1)
                // Without a set, only the composition call runs.
                if (shouldRecompose != null) {
                    shouldRecompose.d(p1)
                }
            }

            18 -> {
                val recomposer = firstArg as Recomposer
                var cause = secondArg as Throwable?
                var error = p1 as Throwable?
                synchronized(recomposer.c) {
                    if (cause != null) {
                        if (error != null) {
                            // A cancellation is not attached as suppressed to the cause. Any other
                            // error is attached.
                            if (error is CancellationException) {
                                error = null
                            }
                            if (error != null) {
                                ThrowableExtensions.addSuppressed(cause, error)
                            }
                        }
                    } else {
                        cause = null
                    }
                    // The cause is stored before the state turns ShutDown, under the same lock, so
                    // anyone reacting to ShutDown can already read it.
                    recomposer.e = cause
                    val stateFlow = recomposer.v
                    stateFlow.updateState(null, Recomposer.State.ShutDown)
                }
            }

            19 -> {
                val selected = firstArg as EditCommand?
                val command = p1 as EditCommand
                // The selected command is matched by identity and marked " > ". The other commands
                // get three spaces so the columns line up.
                val prefix = if (selected === command) " > " else "   "
                val builder = StringBuilder().append(prefix)
                val description: String
                if (command is CommitTextCommand) {
                    val textBuilder = StringBuilder("CommitTextCommand(text.length=")
                    textBuilder.append(command.a.c.length)
                    textBuilder.append(", newCursorPosition=")
                    description = androidx.room.util.a_2.m(textBuilder, command.b, ')')
                } else if (command !is SetComposingTextCommand) {
                    if (command is SetComposingRegionCommand) {
                        description = command.toString()
                    } else if (command is DeleteSurroundingTextCommand) {
                        description = command.toString()
                    } else if (command is DeleteSurroundingTextInCodePointsCommand) {
                        description = command.toString()
                    } else if (command is SetSelectionCommand) {
                        description = command.toString()
                    } else if (command is FinishComposingTextCommand) {
                        description = "FinishComposingTextCommand()"
                    } else if (command is BackspaceCommand) {
                        description = "BackspaceCommand()"
                    } else if (command is MoveCursorCommand) {
                        description = command.toString()
                    } else if (command is DeleteAllCommand) {
                        description = "DeleteAllCommand()"
                    } else {
                        // Anonymous classes have no simple name, hence the fallback text.
                        val simpleName = command::class.simpleName
                        description = "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                    }
                } else {
                    val textBuilder = StringBuilder("SetComposingTextCommand(text.length=")
                    textBuilder.append(command.a.c.length)
                    textBuilder.append(", newCursorPosition=")
                    description = androidx.room.util.a_2.m(textBuilder, command.b, ')')
                }
                return builder.append(description).toString()
            }

            20 -> {
                val destination = firstArg as NavDestination
                val controllerImpl = (secondArg as NavController).b_3
                val builder = p1 as NavOptionsBuilder

                val animLambda = androidx.compose.foundation.text.K_2(19)
                val animBuilder = AnimBuilder()
                // The -1 values are set as defaults before the lambda runs, so any field the
                // lambda leaves alone stays -1.
                animBuilder.a = -1
                animBuilder.b = -1
                animLambda.invoke(animBuilder)
                val options = builder.a
                options.h = animBuilder.a
                options.i = animBuilder.b
                // The pop animation fields are always reset to -1, whatever the builder held.
                options.j = -1
                options.k = -1
                // Only a NavGraph destination gets a popUpTo. For other destinations, only the
                // animation fields are set.
                if (destination is NavGraph) {
                    val iterator = NavDestination.Companion.b(destination).iterator()
                    while (true) {
                        // The iterator ran out with no element equal to the current entry's
                        // destination, so popUpTo targets the id of the last element generated
                        // from the graph.
                        if (!iterator.hasNext()) {
                            // No match found: pop up to the last destination of the graph sequence
                            val graph = controllerImpl.i()
                            val popUpToId = (SequenceOperations.last(
                                SequenceBuilders.generate(graph, androidx.compose.foundation.text.K_2(25))
                            ) as NavDestination).c.e
                            val popUpLambda = androidx.compose.foundation.text.K_2(20)
                            builder.d = popUpToId
                            builder.f = false
                            val popUpToBuilder = PopUpToBuilder()
                            popUpLambda.invoke(popUpToBuilder)
                            builder.f = popUpToBuilder.a
                            builder.g = popUpToBuilder.b
                            break
                        }
                        val next = iterator.next() as NavDestination
                        val current = controllerImpl.h()
                        // When there is no current entry this compares against null, which a
                        // non-null element never equals.
                        if (next == current?.d) {
                            break
                        }
                    }
                }
            }

            21 -> {
                val navigator = firstArg as Navigator<NavDestination>
                val navOptions = secondArg as NavOptions?
                val entry = p1 as NavBackStackEntry
                val destination = entry.c
                val args = entry.i
                var result: Any? = null
                if (destination != null) {
                    val target = navigator.c(destination, args.a(), navOptions)
                    if (target != null) {
                        // If the navigator hands back the same destination, the existing entry is
                        // reused. Any other target gets a newly created entry.
                        result = if (target == destination) {
                            entry
                        } else {
                            navigator.b().a(target, target.h(args.a()))
                        }
                    }
                }
                // The result is null when the entry has no destination or the navigator returns no
                // target.
                return result
            }

            22 -> {
                val updatedCallback = firstArg as State<*>
                val provider = secondArg as ComposeNavigator

                return `NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`(updatedCallback, provider)
            }

            23 -> {
                val navController = firstArg as NavHostController
                val lifecycleOwner = secondArg as LifecycleOwner

                // The lifecycle owner is set on the controller when the effect starts.
                navController.m(lifecycleOwner)
                return `NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`()
            }

            24 -> {
                val callback = firstArg as ExtensionEmbeddingBackend.EmbeddingCallbackImpl
                val splitInfoConsumer = secondArg as EmbeddingCompat
                return EmbeddingCompat.d(callback, splitInfoConsumer, p1 as List<Nothing>)
            }

            25 -> {
                return AresXSplashManager.f(firstArg as UpdateStateValue, secondArg as AnimationState2, p1 as Activity)
            }

            26 -> {
                val vellaRexStore = secondArg as VellaRexStore
                val value = firstArg as String
                val preferences = p1 as MutablePreferences
                // The value is written into the preferences before persist is called with the same
                // value.
                preferences.e(VellaRexStore.keyName, value)
                vellaRexStore.persist(preferences, value)
                return null
            }

            27 -> {
                val state = firstArg as PayWallState
                val sharedStateViewModel = secondArg as SharedPayWallViewModel
                val scope = p1 as LazyGridScope

                // No membership purchase shown to premium users
                if (!state.isUserPremium) {
                    val span = androidx.navigation.compose.h(20)
                    val content = ContentLambda(state, sharedStateViewModel, 0)
                    scope.d(span, "memberships", ComposableLambdaImpl(324491819, content, true))
                }

                // The coin and bonus section is added for every user, premium or not.
                val storeLocalization = state.storeLocalization
                ShopComposables.addBonusSection(
                    scope,
                    storeLocalization.txtCoinTitle,
                    storeLocalization.txtBonusTitle,
                    state.coinProducts(),
                    state.bonusProducts,
                    ProductActions(sharedStateViewModel, 3)
                )
            }

            28 -> {
                val dao = firstArg as AttributionDao
                val attribution = secondArg as AppsFlyerAttribution
                val connection = p1 as SQLiteConnection
                dao.insertionAdapter.c(connection, attribution)
            }

            else -> {
                val dao = firstArg as EpisodeDao
                val entity = secondArg as DownloadedEpisodeEntity
                val connection = p1 as SQLiteConnection
                dao.insertionAdapter.c(connection, entity)
            }
        }

        // Cases that do not return their own value yield Unit.
        return Unit
    }
}
