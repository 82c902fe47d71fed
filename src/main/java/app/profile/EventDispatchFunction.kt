/*
 * Adapts many view-model event handlers to one single-argument function. Each instance holds a
 * receiver and an integer switchId, and invoke casts the receiver and the incoming event to the
 * types that id expects before acting. Most ids pass the event straight to the receiver's own
 * process or handle method. The delete-account, main-screen, favorites, series and search ids, and
 * id 1, handle events here instead: they update the view model's state flow through
 * compare-and-set retry loops or launch coroutines in viewModelScope. Ids 27 and 28 and the
 * default branch pass a Long sequence number to the receiver while holding its monitor.
 */
package app.profile

import Q9.l0_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.callback.ShowPaywall
import app.carousel.PayloadEvent
import app.carousel.SlideViewModel
import app.compose.lambda.ContinueClicked
import app.compose.lambda.DeleteAccountOption
import app.compose.lambda.DeleteAccountState
import app.compose.lambda.DeleteAccountViewModel
import app.compose.lambda.DeleteConfirmed
import app.compose.lambda.DialogDismissed
import app.compose.lambda.OptionsEvent
import app.compose.lambda.ShowInternetError
import data.model.request.DeleteProfileRequest
import dev.shorten.ui.presentation.language.LanguageEvent as LanguageScreenEvent
import app.events.Analytics
import app.foryou.ContentType
import app.foryou.ExtraEvent
import app.foryou.ExtraEventAd
import app.foryou.ExtraEventLoaded
import app.foryou.FavouriteChanged
import app.foryou.ForYouEvent
import app.foryou.ForYouState
import app.foryou.ForYouViewModel
import app.foryou.NewEpisodeOpen
import app.foryou.NextEpisode
import app.foryou.OnEpisodesClicked
import app.foryou.OpenDetailSheet
import app.foryou.OpenShareIntent
import app.foryou.OpenShareLink
import app.foryou.UiCallback
import app.history.ui.DismissAction
import app.history.ui.InitCdnUrlContinuation
import app.history.ui.SeriesEvent
import app.history.ui.SeriesSelected
import app.history.ui.SeriesViewModel
import app.history.ui.SuspendTaskContinuation
import app.invite.InviteEvent
import app.invite.InviteViewModel
import app.localization.LanguageViewModel
import app.login.LoginEvent
import app.login.SocialLoginViewModel
import app.mainscreen.MainEventHandler
import app.mainscreen.MainNavEvent
import app.mainscreen.MainState
import app.mainscreen.MainViewModel
import app.mainscreen.OnLifecycleEvent2
import app.mainscreen.OpenChannelLink
import app.mainscreen.PlayerSuspendLambda
import app.mainscreen.RefreshMain
import app.model3.EpisodeForYou
import app.model3.InAppNotification
import app.model3.Series
import app.paywall.SharedPayEvent
import app.paywall.SharedPayWallViewModel
import app.paywall.sheet.BindState
import app.paywall.sheet.IsValidEmailFunction
import app.paywall.sheet.IsValidPhoneFunction
import app.paywall.sheet.MissionBindEvent
import app.paywall.sheet.MissionBindViewModel
import app.paywall.sheet.OnEmailEntered
import app.paywall.sheet.OnPhoneNumberEntered
import app.paywall.sheet.OnSaveClicked
import app.paywall.sheet.SuspendWorker
import app.player.PlayerEvent2
import app.player.PlayerViewModel
import app.profile2.PaymentActions
import app.profile2.ProfileEvent
import app.screen.ScreenEvent
import app.screen.ScreenViewModel
import app.series.ui.DownloadsEvent
import app.series.ui.DownloadsViewModel
import app.signin.email.LoginEmailEvent
import app.signin.email.LoginEmailViewModel
import app.ui.compose.ActionTask
import app.ui.compose.BonusAction
import app.ui.compose.BonusViewModel
import favorites.ui.FavoriteClicked
import favorites.ui.FavoritesViewModel
import home.BannerClosed
import home.BannerDismissed
import home.CloseNewSeasonSheet
import home.ContinueWatchingDismissed
import home.HomeEvent
import home.HomeState
import home.HomeViewModel
import home.LoadHome
import home.MultiStepCoroutine
import home.NotificationSettingsClosed
import home.OpenChannel
import home.OpenSheet
import home.PaywallEffect
import home.RemindClicked
import home.RemoteSyncJob
import home.ReservedClicked
import home.ShareClosed
import home.ShareSlugConsumed
import home.SheetsClosed
import home.OpenShareIntent as HomeOpenShareIntent
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import otp.OtpEvent
import otp.OtpViewModel
import search.OnBackPressed
import search.OnCategoryClicked
import search.OnClearClicked
import search.OnKeyboardAction
import search.OnSearch
import search.OnViewAllClicked
import search.SearchAction
import search.SearchScreen
import search.SearchState
import search.SearchViewModel
import trending.LanguageEvent
import trending.TrendingViewModel
import java.util.Locale

/**
 * Bound `process`-style reference whose target is picked by [switchId].
 */
class EventDispatchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switchId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Builds a one-argument reference with flags 0. Only switchId 24 gets SharedPayWallViewModel
     * as owner and the paywall process signature. Every other id, for example 20, is described as
     * SocialLoginViewModel's process taking a LoginEvent.
     */
    constructor(receiver: Any?, switchId: Int) : this(
        1,
        receiver,
        if (switchId == 24) SharedPayWallViewModel::class.java else SocialLoginViewModel::class.java,
        "process",
        if (switchId == 24) "process(Ldev/shorten/ui/presentation/paywall/UIEvent;)V"
        else "process(Ldev/shorten/ui/presentation/signin/LoginEvent;)V",
        0,
        switchId
    )

    /**
     * Routes one event by switchId, and every branch that returns yields Unit. The caller must
     * pair the id with a receiver and an event of the types that branch casts to; otherwise the
     * cast throws ClassCastException before any work is done.
     */
    override fun invoke(obj: Any?): Any? {
        when (switchId) {
            0 -> {
                (this.receiver as AppSettingsUseCase).process(obj as AppSettingsEvent)
                return Unit
            }
            1 -> {
                // Each state write in this branch reads the current BindState, builds a copy and
                // retries until compareAndSet succeeds. A concurrent update between the read and
                // the write therefore forces another pass instead of being overwritten.
                val event = obj as MissionBindEvent
                val job = this.receiver as MissionBindViewModel
                val mutableStateFlow = job.state
                if (event is OnEmailEntered) {
                    while (true) {
                        val currentState = mutableStateFlow.value
                        val state = currentState as BindState
                        if (mutableStateFlow.compareAndSet(currentState, BindState.copy(state, null, event.email, false, null, 27)))
                            break
                    }
                } else if (event is OnPhoneNumberEntered) {
                    // Same retry pattern, but the copy carries the entered phone number instead of
                    // the email.
                    while (true) {
                        val currentState = mutableStateFlow.value
                        val state = currentState as BindState
                        if (mutableStateFlow.compareAndSet(currentState, BindState.copy(state, null, null, false, event.phone, 15)))
                            break
                    }
                } else if (event is OnSaveClicked) {
                    // Only the type values "email" and "phone" are recognised. Any other type
                    // leaves value null and isValid false, so the click changes nothing and
                    // launches nothing.
                    val type = event.type
                    var value: String? = null
                    if (type == "email")
                        value = (mutableStateFlow.value as BindState).email
                    else if (type == "phone")
                        value = (mutableStateFlow.value as BindState).phone
                    var isValid = false
                    if (type == "email")
                        // The value read from the current state, which may be null, goes to the
                        // view model's isValid together with the validator object that matches the
                        // type.
                        isValid = job.isValid(value, IsValidEmailFunction)
                    else if (type == "phone")
                        isValid = job.isValid(value, IsValidPhoneFunction)
                    if (isValid) {
                        while (true) {
                            val currentState2 = mutableStateFlow.value
                            val state = currentState2 as BindState
                            // The state is written before the save coroutine is launched, so the
                            // worker starts only after this state change has been published.
                            if (mutableStateFlow.compareAndSet(currentState2, BindState.copy(state, null, null, false, null, 29)))
                                break
                        }
                        // SuspendWorker gets the event, the checked value and the view model. It
                        // runs in viewModelScope, so it is cancelled when the view model is
                        // cleared.
                        job.viewModelScope.launch(block = SuspendWorker(event, value, job, null, 1))
                    }
                } else {
                    // An event outside the three handled subtypes ends in
                    // NoWhenBranchMatchedException rather than being silently ignored.
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            2 -> {
                (this.receiver as ScreenViewModel).process(obj as ScreenEvent)
                return Unit
            }
            3 -> {
                (this.receiver as BonusViewModel).process(obj as BonusAction)
                return Unit
            }
            4 -> {
                (this.receiver as SlideViewModel).process(obj as PayloadEvent)
                return Unit
            }
            5 -> {
                // Delete-account events are handled inline against the view model's state flow,
                // using the same compare-and-set retry loops as id 1.
                val event = obj as OptionsEvent
                val job2 = this.receiver as DeleteAccountViewModel
                val mutableStateFlow2 = job2.state
                if (event is ContinueClicked) {
                    // Option 4 and options 1 to 3 each write a different pair of boolean flags.
                    // Any other option value matches no branch and leaves the state unchanged.
                    when (event.option) {
                        4 -> {
                            while (true) {
                                val currentState2 = mutableStateFlow2.value
                                val state = currentState2 as DeleteAccountState
                                if (mutableStateFlow2.compareAndSet(currentState2, DeleteAccountState.copy(state, null, false, true, false, 11)))
                                    break
                            }
                        }
                        1, 2, 3 -> {
                            while (true) {
                                val currentState3 = mutableStateFlow2.value
                                val state2 = currentState3 as DeleteAccountState
                                if (mutableStateFlow2.compareAndSet(currentState3, DeleteAccountState.copy(state2, null, true, false, false, 13)))
                                    break
                            }
                        }
                    }
                } else if (event is DeleteConfirmed) {
                    job2.deleteAccount()
                } else if (event is DialogDismissed) {
                    // Dismissing the dialog writes false into all three booleans passed to copy,
                    // whichever dialog was open.
                    while (true) {
                        val currentState4 = mutableStateFlow2.value
                        val state3 = currentState4 as DeleteAccountState
                        if (mutableStateFlow2.compareAndSet(currentState4, DeleteAccountState.copy(state3, null, false, false, false, 11)))
                            break
                    }
                } else if (event is DeleteAccountOption) {
                    val reason = event.reason
                    val description = event.description
                    // The request carries the stored service code, or an empty string when
                    // preferences return null, along with the reason and description from the
                    // event.
                    val request = DeleteProfileRequest(job2.preferences.getServiceSecureCode() ?: "", reason, description)
                    // The request is sent from a coroutine in viewModelScope, so invoke returns
                    // before the deletion completes.
                    job2.viewModelScope.launch(block = SuspendBlock(job2, request, null, 8))
                } else if (event is ShowInternetError) {
                    job2.showInternetError()
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            6 -> {
                // The downloads view model holds this process body in Kotlin.
                (this.receiver as DownloadsViewModel).process(obj as DownloadsEvent)
                return Unit
            }
            7 -> {
                (this.receiver as TrendingViewModel).process(obj as LanguageEvent)
                return Unit
            }
            8 -> {
                // The For You view model holds this process body in Kotlin.
                (this.receiver as ForYouViewModel).process(obj as ForYouEvent)
                return Unit
            }
            9 -> {
                // The home view model holds this process body in Kotlin.
                (this.receiver as HomeViewModel).process(obj as HomeEvent)
                return Unit
            }
            10 -> {
                // The invite view model holds this process body in Kotlin.
                (this.receiver as InviteViewModel).process(obj as InviteEvent)
                return Unit
            }
            11 -> {
                (this.receiver as LanguageViewModel).process(obj as LanguageScreenEvent)
                return Unit
            }
            12 -> {
                val event = obj as MainNavEvent
                val viewModel = this.receiver as MainViewModel
                // A refresh and an ON_CREATE lifecycle event both launch MainEventHandler in
                // viewModelScope. The two launches differ only in the integer passed to the
                // handler.
                if (event is RefreshMain) {
                    viewModel.viewModelScope.launch(block = MainEventHandler(viewModel, null, 6))
                } else if (event is OpenChannelLink) {
                    // The link is read from the config in the MainState snapshot current at the
                    // time of the click. It is sent as an InAppNotification through the shared
                    // Analytics instance.
                    val link3 = (viewModel.uiState.value as MainState).config.mainLink
                    Analytics.instance.send(InAppNotification(null, 503, link3, null))
                } else if (event is OnLifecycleEvent2) {
                    // Every lifecycle event other than ON_CREATE is ignored.
                    if (event.lifecycleEvent == Lifecycle.Event.ON_CREATE) {
                        viewModel.viewModelScope.launch(block = MainEventHandler(viewModel, null, 3))
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            13 -> {
                // The event type has no instances: null reaches the exhaustive check, anything else fails the cast.
                if (obj != null)
                    throw ClassCastException()
                throw NoWhenBranchMatchedException()
            }
            14 -> {
                // The clicked series is handed to a PlayerSuspendLambda coroutine in
                // viewModelScope. Nothing in the state changes synchronously.
                val event = obj as FavoriteClicked
                val viewModel2 = this.receiver as FavoritesViewModel
                val series = event.series
                viewModel2.viewModelScope.launch(block = PlayerSuspendLambda(series, viewModel2, null, 2))
                return Unit
            }
            15 -> {
                val event = obj as SeriesEvent
                val impl6 = this.receiver as SeriesViewModel
                // Both series events only launch coroutines. Dismissal runs
                // InitCdnUrlContinuation, and selection runs SuspendTaskContinuation with the
                // chosen series.
                if (event is DismissAction) {
                    impl6.viewModelScope.launch(block = InitCdnUrlContinuation(impl6, null, 1))
                } else if (event is SeriesSelected) {
                    val series6 = event.series
                    impl6.viewModelScope.launch(block = SuspendTaskContinuation(series6, impl6, null, 0))
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            16 -> {
                (this.receiver as l0_2).k(obj as Throwable?)
                return Unit
            }
            17 -> {
                (this.receiver as PlayerViewModel).handle(obj as PlayerEvent2)
                return Unit
            }
            18 -> {
                (this.receiver as PaymentActions).process(obj as ProfileEvent)
                return Unit
            }
            19 -> {
                // Search actions are handled in processListEvent below, which always returns Unit
                // or throws.
                return this.processListEvent(obj)
            }
            20 -> {
                // Branches 20 to 23 are the sign-in, e-mail and OTP view models' process bodies,
                // which those view models hold in Kotlin.
                (this.receiver as SocialLoginViewModel).process(obj as LoginEvent)
                return Unit
            }
            21 -> {
                (this.receiver as SocialLoginViewModel).process(obj as LoginEvent)
                return Unit
            }
            22 -> {
                (this.receiver as LoginEmailViewModel).process(obj as LoginEmailEvent)
                return Unit
            }
            23 -> {
                (this.receiver as OtpViewModel).process(obj as OtpEvent)
                return Unit
            }
            24 -> {
                (this.receiver as SharedPayWallViewModel).process(obj as SharedPayEvent)
                return Unit
            }
            25 -> {
                // Ids 25 and 26 accept only null and then do nothing. Any non-null argument throws
                // ClassCastException.
                if (obj != null)
                    throw ClassCastException()
                return Unit
            }
            26 -> {
                if (obj != null)
                    throw ClassCastException()
                return Unit
            }
            27 -> {
                // Ids 27 and 28 and the default branch all lock the receiver object itself. Calls
                // routed through them therefore serialize with one another on the same instance.
                return this.flushEventsQueue(obj)
            }
            28 -> {
                return this.flushIdentifyQueue(obj)
            }
            else -> {
                // The argument may be any Number, so an Int 5 becomes 5L. A null argument fails
                // the cast.
                val j = (obj as Number).toLong()
                val cache = this.receiver as k0.e_2
                // Under the receiver's monitor, the sequence number is passed to n with the tag
                // identify_interceptor, but only when the check on e holds. Otherwise the branch
                // returns Unit without any effect.
                synchronized(cache) {
                    if (cache.e >= 4) {
                        cache.n(j, "identify_interceptor")
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Applies one SearchAction to SearchViewModel. Back and search actions call the view model
     * directly. Category and keyboard actions filter the current allSeries list locally and
     * publish the result through compare-and-set loops on the state.
     */
    private fun processListEvent(obj: Any?): Any {
        val event = obj as SearchAction
        val viewModel = this.receiver as SearchViewModel
        val mutableStateFlow = viewModel.state

        // The list and title carried by the event are shown as they are on the view-all screen; no
        // filtering happens here.
        if (event is OnViewAllClicked) {
            val title = event.title
            val list = event.items

            while (true) {
                val value = mutableStateFlow.value
                val currentState = value as SearchState
                viewModel.navigate(SearchScreen.VIEW_ALL)

                if (mutableStateFlow.compareAndSet(value, SearchState.copy(currentState, null, null, null, list, title, null, false, null, null, null, null, null, false, null, null, null, 131047)))
                    break
            }

        } else if (event is OnBackPressed) {
            viewModel.goBack()
        } else if (event is OnSearch) {
            val query = event.query
            viewModel.search(query)
        } else if (event is OnClearClicked) {
            // Clearing is expressed as a search with an empty query rather than as a separate
            // state reset.
            viewModel.search("")
        } else if (event is OnCategoryClicked) {
            val categoryId = event.categoryId
            val name = event.title

            // Filtering uses the allSeries snapshot read once here, so series added to the state
            // while the loop runs are not considered.
            val value = (mutableStateFlow.value as SearchState).allSeries
            val result = ArrayList<Series>()

            // A series is kept when any of its categories has the clicked id. The break stops at
            // the first match, so each series appears at most once. Example: A has categories 1
            // and 3, B has 2; clicking 3 gives [A].
            for (item in value) {
                val categories = item.categories

                // A series with no categories can never match, so it is skipped before an iterator
                // is created.
                if (categories.isEmpty()) {
                    continue
                }

                val iterator = categories.iterator()

                while (iterator.hasNext()) {
                    if (iterator.next().id == categoryId) {
                        result.add(item)
                        break
                    }
                }
            }

            while (true) {
                val state = mutableStateFlow.value
                val searchState = state as SearchState
                viewModel.navigate(SearchScreen.VIEW_ALL)

                // The filtered list and the category title go into the same fields that
                // OnViewAllClicked fills, so both paths render through the view-all screen.
                val updated = mutableStateFlow.compareAndSet(state, SearchState.copy(searchState, null, null, null, result, name, null, false, null, null, null, null, null, false, null, null, null, 131047))

                if (updated) {
                    break
                }
            }
        } else if (event is OnKeyboardAction) {
            val query = event.query

            val value = (mutableStateFlow.value as SearchState).allSeries
            val filteredList = ArrayList<Series>()

            for (item in value) {
                // Matching is a case-insensitive substring test that upper-cases with the root
                // locale and trims the query. Example: " dark " becomes DARK and matches a series
                // named The Dark Hour. A query that is blank after trimming matches every series,
                // because every string contains the empty string.
                val seriesName = item.name.uppercase(Locale.ROOT)
                val queryUpper = query.trim().uppercase(Locale.ROOT)

                if (seriesName.contains(queryUpper, false)) {
                    filteredList.add(item)
                }
            }

            // A non-empty match list moves the screen to ON_SEARCH and publishes the matches, with
            // the boolean next to the list set to false.
            if (!filteredList.isEmpty()) {
                viewModel.navigate(SearchScreen.ON_SEARCH)

                while (true) {
                    val state = mutableStateFlow.value
                    val updated = mutableStateFlow.compareAndSet(state, SearchState.copy(state as SearchState, null, null, null, null, null, filteredList, false, null, null, null, null, null, false, null, null, null, 130911))

                    if (updated) {
                        break
                    }
                }
            } else {
                // With no matches, the stack is changed directly: removeAt mutates the snapshot
                // list held in the state in place, outside the compare-and-set loop. The removal
                // therefore happens once, even if the loop below retries.
                val screenStack = (mutableStateFlow.value as SearchState).screenStack
                var stackToUse: SnapshotStateList<*>? = null

                // Only drop the top screen when it is neither the main nor the "view all" screen.
                if (screenStack.size > 1) {
                    val first = screenStack.firstOrNull()

                    if (first != SearchScreen.MAIN && first != SearchScreen.VIEW_ALL) {
                        stackToUse = screenStack
                    }
                }

                if (stackToUse != null) {
                    stackToUse.removeAt(0)
                }

                while (true) {
                    val state = mutableStateFlow.value
                    // Publishes an empty result list and sets the boolean next to it to true, the
                    // opposite of what the matching branch writes.
                    val updated = mutableStateFlow.compareAndSet(state, SearchState.copy(state as SearchState, null, null, null, null, null, emptyList(), true, null, null, null, null, null, false, null, null, null, 130911))

                    if (updated) {
                        break
                    }
                }
            }
        } else {
            // An unknown SearchAction subtype throws rather than being ignored.
            throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    /**
     * Converts the argument to a Long sequence number and, while holding the receiver's monitor,
     * passes it to the receiver's n with the tag events.
     */
    private fun flushEventsQueue(obj: Any?): Any {
        val sequence = (obj as Number).toLong()
        val diskCache = this.receiver as k0.e_2
        synchronized(diskCache) {
            val type = "events"
            diskCache.n(sequence, type)
        }
        return Unit
    }

    /**
     * Works like flushEventsQueue but with the tag identifys. Both methods lock the receiver, so
     * their calls on one instance cannot overlap.
     */
    private fun flushIdentifyQueue(obj: Any?): Any {
        val sequence = (obj as Number).toLong()
        val diskCache = this.receiver as k0.e_2
        synchronized(diskCache) {
            val type = "identifys"
            diskCache.n(sequence, type)
        }

        return Unit
    }
}
