// Cases of MultiStepSuspendLambda that nothing in the build creates, moved aside unchanged so that the
// class builds for the rewarded ad's reload after a failed load (case 27, RewardedAdListener): bodies
// against view models and classes no source declares (HomeViewModel, LinksViewModel, ShortenViewModel,
// ApiError, ...), the profile's resend (case 9) among them, and the config reader they use. Stays out
// of the build (build-excluded.txt; README).
package app.coroutines

import abbasi.android.filelogger.FileLogger
import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.asFlow
import app.callbacks.CallbackAdapter
import app.callbacks.FlowCollectorAdapter
import app.collectors.PairCollector
import app.config.ConfigRepository
import app.events.LinkEvent
import app.flows.MappedFlow
import app.lambdas.EditTransformLambda
import app.network.ApiError
import app.network.ErrorBody
import app.paywall.PaywallErrorLambda
import app.paywall.PaywallRouter
import app.paywall.PaywallStateLambda
import app.paywall.PaywallViewModel
import app.paywall.PremiumStatusLambda
import app.startup.StartupController
import app.startup.StartupStep
import app.storage.readStoredString
import app.tracking.ActionTracking
import app.ui.details.DetailsViewModel
import app.ui.home.HomeViewModel
import app.ui.linklist.LinkItemAction
import app.ui.linklist.LinkListViewModel
import app.ui.links.LinksStaticKeysCollector
import app.ui.links.LinksViewModel
import app.ui.main.DialogCheckLambda
import app.ui.main.MainActivityLambda
import app.ui.main.MainActivityViewModel
import app.ui.notice.Notice
import app.ui.profile.ProfileStaticKeysCollector
import app.ui.profile.ProfileViewModel
import app.main.ShortenViewModel
import app.ui.statickeys.StaticKeysCollector
import app.ui.statickeys.StaticKeysViewModel
import app.ui.stats.StatsViewModel
import com.amplitude.android.Configuration
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.reflect.TypeToken
import com.teldetro.aresx.core.helper.AresXResponse
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dev.shorten.ui.paywal.Action
import dev.shorten.ui.presentation.activity.main.MainActivity
import dev.shorten.ui.presentation.activity.splash.SplashActivity
import dev.shorten.ui.presentation.prelaunch.PreLaunchActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import retrofit2.Response

            0 -> {
                val storage = receiver as JavaDataStorage
                val editInProgress = storage.editInProgress
                val edited: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (editInProgress.get() == true) {
                            // This is thrown before the flag is touched, so the outer edit still
                            // owns it and clears it itself.
                            throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                        }
                        // The flag is set before the edit starts, so a nested edit from inside the
                        // transform sees it and throws. Every exit below, normal or failing, sets
                        // it back to false.
                        editInProgress.set(true)
                        edited = try {
                            val dataStore = storage.dataStore
                            val transform = EditTransformLambda(argument as Function1<*, *>, null, 24)
                            // The label is set before the call. If the edit suspends, the resume
                            // enters branch 1 with the edited preferences.
                            label = 1
                            callSuspend { dataStore.edit(transform as suspend (MutablePreferences) -> Unit) }
                        } catch (e: Throwable) {
                            editInProgress.set(false)
                            throw e
                        }
                        if (edited === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // A failed edit reaches here as a thrown result, and the flag is cleared
                    // before it propagates.
                    1 -> {
                        edited = try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            editInProgress.set(false)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val preferences = try {
                    edited as Preferences
                } catch (e: Throwable) {
                    editInProgress.set(false)
                    throw e
                }
                editInProgress.set(false)
                return preferences
            }
            1 -> {
                // The startup result, or COROUTINE_SUSPENDED, is returned as is.
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        val controller = receiver as StartupController
                        val activity = argument as SplashActivity
                        label = 1
                        callSuspend { controller.runStartup(activity) }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val stepHandler = (receiver as StartupController).stepHandler
                        val step = argument as StartupStep
                        label = 1
                        // The handler's result is discarded; this case always completes with Unit.
                        if (callSuspend { stepHandler.handle(step) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            3 -> {
                val slug = argument as String
                val activity = receiver as PreLaunchActivity
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dataStore = activity.aresXDataStore
                        label = 1
                        if (callSuspend { dataStore.putData("shareSlug", slug) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // Runs only after putData completes. If putData fails, the exception propagates
                // and openWithSlug is not called.
                activity.openWithSlug(slug)
                return Unit
            }
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val action = Action.HOME_STORE
                        // Tracking happens before the paywall opens, and it is recorded even if
                        // opening fails.
                        ActionTracking.track(action, receiver as MainActivity)
                        val onResult = CallbackAdapter(12, argument as Function0<*>)
                        label = 1
                        if (callSuspend { PaywallRouter.open(action, onResult = onResult) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val staticKeys = (receiver as AresXLocalization).getStaticKeys()
                        val collector = StaticKeysCollector(argument as StaticKeysViewModel, 0)
                        label = 1
                        if (callSuspend { staticKeys.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // If collect ever returns, this throws instead of producing a value.
                throw KotlinNothingValueException()
            }
            6 -> {
                val storedUrl: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dataStore = receiver as AresXDataStore
                        label = 1
                        storedUrl = callSuspend { readStoredString(dataStore, "base_cdn_url") }
                        if (storedUrl === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> storedUrl = result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // A null or non-string stored value fails this cast, so uiState is not updated.
                val baseCdnUrl = storedUrl as String
                val viewModel = argument as LinksViewModel
                viewModel.uiState.update {
                    it.copy(baseCdnUrl = baseCdnUrl, language = viewModel.localization.getLanguage())
                }
                return Unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val staticKeys = (receiver as AresXLocalization).getStaticKeys()
                        val collector = LinksStaticKeysCollector(argument as LinksViewModel, 0)
                        label = 1
                        if (callSuspend { staticKeys.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                throw KotlinNothingValueException()
            }
            8 -> {
                val isRunning = receiver as MutableState<Any?>
                val remaining = argument as MutableState<Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Returns without clearing isRunning when the timer is already stopped or
                        // has nothing left.
                        if (!(isRunning.value as Boolean) || (remaining.value as Number).toInt() <= 0) {
                            return Unit
                        }
                    }
                    // A resume arrives here after a delay that suspended. The decrement that would
                    // have followed it inside the loop is done here instead, before the loop
                    // condition is checked again.
                    1 -> {
                        result.getOrThrow()
                        remaining.value = (remaining.value as Number).toInt() - 1
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // Example: remaining 3 gives three one-second delays and the values 2, 1, 0, then
                // isRunning becomes false. The value is re-read on each pass, so an outside change
                // to remaining shortens or lengthens the countdown.
                while ((remaining.value as Number).toInt() > 0) {
                    label = 1
                    if (callSuspend { delay(1000L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    remaining.value = (remaining.value as Number).toInt() - 1
                }
                isRunning.value = false
                return Unit
            }
            9 -> {
                val viewModel = receiver as ShortenViewModel
                val response: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val repository = viewModel.repository
                        val slug = argument as String
                        label = 1
                        response = callSuspend { repository.api.fetchLink(slug) }
                        if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> response = result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // Only an ApiError whose error code is 403007 changes state. Any other error or a
                // successful response leaves uiState as it is.
                if (response is ApiError) {
                    val code = (response.body as ErrorBody).error()?.code()
                    if (code != null && code == 403007) {
                        viewModel.uiState.update {
                            // url is filled from the current input value, and loading is switched
                            // off.
                            it.copy(
                                isLimitReached = true,
                                url = viewModel.uiState.value.input.url,
                                isLoading = false,
                            )
                        }
                    }
                }
                return Unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val staticKeys = (receiver as AresXLocalization).getStaticKeys()
                        val collector = FlowCollectorAdapter(argument as DetailsViewModel, 18)
                        label = 1
                        if (callSuspend { staticKeys.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                throw KotlinNothingValueException()
            }
            11 -> {
                val viewModel = receiver as HomeViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val syncData = viewModel.dataStore.getSyncData("base_cdn_url", "")
                        // The stored sync value is written by case 13 in the view model scope, so
                        // the init-response collection below starts without waiting for that
                        // write.
                        viewModel.scope.launch(
                            block = MultiStepSuspendLambda(syncData, viewModel, null, 13) as suspend CoroutineScope.() -> Unit
                        )
                        val initResponses = AresXResponse.getInitResponseValue().asFlow()
                        val collector = PairCollector(6, viewModel, argument as androidx.compose.foundation.text.input.internal.e)
                        label = 1
                        if (callSuspend { initResponses.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            12 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val config = receiver as JsonObject?
                        val coinRewardCount = readNumber(config, "adCoinRewardCount")?.toInt()
                        // A key that is missing or JSON null reaches save as null.
                        val dailyWatchLimit = readNumber(config, "adsWatchDailyLimit")?.toInt()
                        val adLimits = (argument as HomeViewModel).adLimits
                        label = 1
                        if (callSuspend { adLimits.save(coinRewardCount, dailyWatchLimit) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            13 -> {
                val viewModel = argument as HomeViewModel
                val cdnUrl = receiver as String?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A null url skips both the stored value and the baseCdnUrl update.
                        if (cdnUrl != null) {
                            viewModel.dataStore.putSyncData("base_cdn_url", cdnUrl)
                            label = 1
                            viewModel.configRepository.baseCdnUrl.value = cdnUrl
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            14 -> {
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = receiver as Function2<Any?, Continuation<Any?>, Any?>
                        label = 1
                        // The block runs with this lambda as its continuation. Its direct result,
                        // including COROUTINE_SUSPENDED, is returned unchanged, and a later resume
                        // comes back through branch 1.
                        block.invoke(argument, this)
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }
            15 -> {
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = receiver as Function2<Any?, Continuation<Any?>, Any?>
                        val response = argument as Response<*>
                        label = 1
                        // As in case 14, with the response as the block's argument.
                        block.invoke(response, this)
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }
            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val staticKeys = (receiver as AresXLocalization).getStaticKeys()
                        val collector = FlowCollectorAdapter(argument as StatsViewModel, 21)
                        label = 1
                        if (callSuspend { staticKeys.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                throw KotlinNothingValueException()
            }
            17 -> {
                val viewModel = argument as StatsViewModel
                val cdnUrl: String
                val configFlow: Any?
                when (label) {
                    0, 1 -> {
                        val storedUrl: Any?
                        if (label == 0) {
                            result.getOrThrow()
                            val dataStore = viewModel.dataStore
                            label = 1
                            storedUrl = callSuspend { readStoredString(dataStore, "base_cdn_url") }
                            if (storedUrl === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            storedUrl = result.getOrThrow()
                        }
                        // As in case 6, a null stored value fails the cast before uiState or the
                        // flow collection is reached.
                        cdnUrl = storedUrl as String
                        viewModel.uiState.update { it.copy(cdnUrl = cdnUrl) }
                        val linkService = viewModel.linkService
                        // cdnUrl is kept in receiver so it survives a suspension between label 2
                        // and its resume.
                        receiver = cdnUrl
                        label = 2
                        configFlow = MappedFlow((linkService.remote.config as ConfigRepository).configState, 5)
                    }
                    2 -> {
                        cdnUrl = receiver as String
                        configFlow = result.getOrThrow()
                    }
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val collector = PairCollector(7, viewModel, cdnUrl)
                // Cleared before the collect, so the string is not held for the whole collection.
                receiver = null
                label = 3
                if (callSuspend { (configFlow as Flow<Any?>).collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val staticKeys = (receiver as AresXLocalization).getStaticKeys()
                        val collector = ProfileStaticKeysCollector(argument as ProfileViewModel, 0)
                        label = 1
                        if (callSuspend { staticKeys.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                throw KotlinNothingValueException()
            }
            19 -> {
                val observer = argument as l0.d
                val iterator: ChannelIterator<*>
                var hasNext: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        iterator = observer.b.c.iterator()
                        // The iterator is kept in receiver so a resume after hasNext suspends
                        // continues the same iteration.
                        receiver = iterator
                        label = 1
                        hasNext = callSuspend { iterator.hasNext() }
                        if (hasNext === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        iterator = receiver as ChannelIterator<*>
                        hasNext = result.getOrThrow()
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // The loop ends only when hasNext returns false. Each event is handled before the
                // next hasNext call.
                while (hasNext as Boolean) {
                    val event = iterator.next() as n0.a
                    // An event whose reference gives null is skipped, and iteration continues.
                    val activity = event.a.get() as Activity?
                    if (activity != null) {
                        // Ordinals 0 to 5 go to created, started, resumed, paused, stopped and
                        // destroyed, in that order. Any other ordinal is ignored.
                        when (event.b.ordinal) {
                            0 -> {
                                val intent = activity.intent
                                // A null intent passes null extras.
                                observer.onActivityCreated(activity, intent?.extras)
                            }
                            1 -> observer.onActivityStarted(activity)
                            2 -> observer.onActivityResumed(activity)
                            3 -> observer.onActivityPaused(activity)
                            4 -> observer.onActivityStopped(activity)
                            5 -> observer.onActivityDestroyed(activity)
                        }
                    }
                    receiver = iterator
                    label = 1
                    hasNext = callSuspend { iterator.hasNext() }
                    if (hasNext === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            20 -> {
                val action = argument as LinkItemAction
                val viewModel = receiver as LinkListViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val reporter = viewModel.eventReporter
                        val event = LinkEvent(action.item.id())
                        // Reporting runs first. If it throws, handleLink is not called.
                        label = 1
                        if (callSuspend { reporter.u(event) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val linkService = viewModel.linkService
                val id = action.item.id()
                // A resume at label 2 only returns, because nothing follows handleLink.
                label = 2
                if (callSuspend { linkService.handleLink(id) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            21 -> {
                val amplitude = argument as e0.c
                val owner = receiver as e0.c
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val configuration = amplitude.a as Configuration
                        // Mode 0 is Context.MODE_PRIVATE. The file name includes configuration.e,
                        // giving one file per instance name.
                        val sharedPreferences = configuration.b.getSharedPreferences(
                            "amplitude-identify-intercept-" + configuration.e, 0
                        )
                        val instanceName = configuration.e
                        val providedStorage = configuration.g.k(amplitude)
                        val interceptDirectory = File(configuration.a(), "identify-intercept")
                        owner.i = m0.f(instanceName, providedStorage, sharedPreferences, interceptDirectory, amplitude.n)
                        val ownerConfiguration = owner.a as Configuration
                        val identityConfiguration = A0.b(
                            ownerConfiguration.e,
                            ownerConfiguration.a,
                            ownerConfiguration.o,
                            ownerConfiguration.a(),
                            "identity",
                            ownerConfiguration.g.k(owner),
                        )
                        owner.j = ownerConfiguration.o.k(identityConfiguration)
                        label = 1
                        if (callSuspend { e0.c.b(amplitude, identityConfiguration) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // This case returns true rather than Unit once the call completes.
                return true
            }
            22 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewModel = receiver as PaywallViewModel
                        val purchases = viewModel.billing.purchases
                        val premiumSource = viewModel.premiumSource
                        val premiumFlow = T9.p.g(PremiumStatusLambda(premiumSource, null))
                        val combinedFlow = T9.f0(purchases, premiumFlow, PaywallStateLambda(3, null))
                        val transformedFlow = T9.l(combinedFlow, 4)
                        val resultFlow = T9.u(transformedFlow, PaywallErrorLambda(3, null))
                        val collector = FlowCollectorAdapter(argument as Function1<*, *>, 23)
                        label = 1
                        if (callSuspend { resultFlow.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            23 -> {
                val pipeline = argument as t0.a
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Returns without scheduling when the scope is no longer active, when
                        // pipeline.i is false, or when pipeline.j shows a flush is already
                        // waiting.
                        if (!(receiver as CoroutineScope).isActive || !pipeline.i || pipeline.j) {
                            return Unit
                        }
                        // Set before the delay so calls made during the wait return early. It is
                        // cleared only after the flush event is sent.
                        pipeline.j = true
                        val flushInterval = pipeline.a.a.d
                        label = 1
                        if (callSuspend { delay(flushInterval) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                pipeline.g.c(t0.g(t0.h.FLUSH, null))
                pipeline.j = false
                return Unit
            }
            24 -> {
                val destination = receiver as v0.a
                val intercepted: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val interceptor = destination.g
                        val event = argument as s0.a
                        label = 1
                        intercepted = callSuspend { interceptor.a(event) }
                        if (intercepted === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> intercepted = result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // A null from the interceptor drops the event. Only a non-null result is passed to
                // destination.f.
                val event = intercepted as s0.a?
                if (event != null) {
                    destination.f.a(event)
                }
                return Unit
            }
            25 -> {
                val viewModel = argument as MainActivityViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as CoroutineScope
                        // A failure while launching or joining is logged and not rethrown, so
                        // processDialogQueue still runs.
                        try {
                            // The three jobs run concurrently, and joinAll waits for all of them
                            // before the queue is processed.
                            val jobs = listOf(
                                scope.launch(block = DialogCheckLambda(viewModel, null, 0) as suspend CoroutineScope.() -> Unit),
                                scope.launch(block = DialogCheckLambda(viewModel, null, 1) as suspend CoroutineScope.() -> Unit),
                                scope.launch(block = MainActivityLambda(viewModel, null, 5) as suspend CoroutineScope.() -> Unit),
                            )
                            // Cleared before the join so the scope is not held while waiting.
                            receiver = null
                            label = 1
                            if (callSuspend { jobs.joinAll() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Exception) {
                            FileLogger.e("MainActivityViewModel", "Error during dialog queue preparation", e)
                        }
                    }
                    // A failure that arrives on resume is logged the same way and also falls
                    // through to processDialogQueue.
                    1 -> {
                        try {
                            result.getOrThrow()
                        } catch (e: Exception) {
                            FileLogger.e("MainActivityViewModel", "Error during dialog queue preparation", e)
                        }
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                viewModel.processDialogQueue()
                return Unit
            }
            26 -> {
                val notice = (receiver as MainActivityViewModel).notice
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val newNotice = argument as Notice
                        notice.update { newNotice }
                        label = 1
                        if (callSuspend { delay(3000L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // Cleared only after the 3000 ms delay completes. A cancellation during the wait
                // skips this line.
                notice.update { null }
                return Unit
            }

    /** Reads [key] from [json] as a [LazilyParsedNumber]; a missing object, missing key or JSON null gives null. */
    private fun readNumber(json: JsonObject?, key: String): LazilyParsedNumber? {
        if (json == null || !json.has(key)) {
            return null
        }
        val element = json.get(key)
        return when {
            element.isJsonPrimitive -> {
                val primitive = element.asJsonPrimitive
                when {
                    // Only a numeric primitive passes the cast. A boolean value throws
                    // ClassCastException here, and so does a string value below.
                    primitive.isBoolean -> primitive.asBoolean as LazilyParsedNumber
                    primitive.isNumber -> {
                        // The type is always LazilyParsedNumber, so none of the primitive-type
                        // branches match and asNumber is used.
                        val type: Class<*> = LazilyParsedNumber::class.java
                        val number: Number? = when (type) {
                            Int::class.javaPrimitiveType -> primitive.asInt
                            Double::class.javaPrimitiveType -> primitive.asDouble
                            Float::class.javaPrimitiveType -> primitive.asFloat
                            Long::class.javaPrimitiveType -> primitive.asLong
                            else -> primitive.asNumber
                        }
                        number as LazilyParsedNumber
                    }
                    else -> primitive.asString as LazilyParsedNumber
                }
            }
            // Arrays and objects are handed to Gson with LazilyParsedNumber as the target type.
            element.isJsonArray -> Gson().fromJson<LazilyParsedNumber>(
                element.asJsonArray,
                object : TypeToken<LazilyParsedNumber>() {}.type
            )
            element.isJsonObject -> Gson().fromJson<LazilyParsedNumber>(
                element.asJsonObject,
                object : TypeToken<LazilyParsedNumber>() {}.type
            )
            // JSON null gives null, the same as a missing key.
            element.isJsonNull -> null
            else -> throw ClassCastException()
        }
    }
