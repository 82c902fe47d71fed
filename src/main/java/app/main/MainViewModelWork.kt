/*
 * Extension functions on ShortenViewModel that fill its _uiState and the shared SdkConfig fields
 * from use cases and the data store. The static-key, CDN URL and premium collectors suspend while
 * their flows stay open, copying each emission into the state. Both sale-image functions fetch by
 * the current seriesId and SdkConfig.userId and copy banner and background into SdkConfig.
 * fetchSeriesSaleImages also opens the watch-series sheet and queues a notification. The
 * is_onboarding_dialogs_showed flag it writes is the one checkPaywallLaunch reads.
 */
package app.main

import abbasi.android.filelogger.FileLogger
import app.analytics.events.AppLaunchedEvent
import app.analytics.events.ScreenTracker
import android.util.Log
import app.config.SdkConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import app.model2.ErrorResult
import app.model2.SuccessResult
import app.model.SeriesSaleImages

private suspend fun ShortenViewModel.loadStaticKeys() {
    localization.getStaticKeys().collectLatest {
        _uiState.value = _uiState.value.copy(staticKeys = it)
    }
}

private suspend fun ShortenViewModel.checkFirstLaunch() {
    val firstLaunch = isFirstLaunchUseCase.repository.isFirstLaunch()
    if (firstLaunch) {
        ScreenTracker.logEvent(AppLaunchedEvent.FIRST_LAUNCH)
        // Clearing the flag after logging keeps FIRST_LAUNCH from being logged again on later
        // launches.
        setFirstLaunchUseCase.repository.dataStore.putData("is_first_launch", false)
    }
}

private suspend fun ShortenViewModel.collectCdnUrl() {
    // Collects for as long as the flow stays open, so every new CDN URL is pushed to
    // the state's cdnUrl.
    getCdnUrlUseCase.repository.cdnUrl.collect {
        _uiState.update { state -> state.copy(cdnUrl = it) }
    }
}

private suspend fun ShortenViewModel.updateLastPaywallTime() {
    val lastTime = getLastAppOpenPaywallTimeUseCase.repository.getLastAppOpenPaywallTime()
    _uiState.update {
        it.copy(
            lastAppOpenPaywallTime = lastTime,
        )
    }
}

private suspend fun ShortenViewModel.collectPremiumState() {
    isPremiumUseCase.isPremiumFlow().collect {
        _uiState.update { state ->
            state.copy(
                isPremium = it
            )
        }
    }
}

internal suspend fun ShortenViewModel.fetchSeriesSaleImages() {
    // Without a logged-in user the onboarding dialogs are shown instead of the sale images
    if (!SdkConfig.isLoggedIn) {
        showOnboardingDialogs()
        dataStore.putData("is_onboarding_dialogs_showed", true)
        return
    }

    try {
        // A missing seriesId or userId is sent to the fetch as an empty string.
        val seriesId = _uiState.value.seriesId ?: ""
        val userId = SdkConfig.userId ?: ""
        val result = getSeriesSaleImagesUseCase.fetchSeries(seriesId, userId)
        // On ErrorResult only saleBanner is cleared, and paywallBackground keeps whatever value it
        // already had.
        when (result) {
            is ErrorResult -> SdkConfig.saleBanner = null
            is SuccessResult -> {
                // The nullable cast means a null success value sets both fields to null, and
                // SessionData below then falls back to empty strings.
                SdkConfig.paywallBackground = (result.value as SeriesSaleImages?)?.paywallBackground
                SdkConfig.saleBanner = (result.value as SeriesSaleImages?)?.saleBanner
                _uiState.update {
                    it.copy(showWatchSeriesSheet = true)
                }
                val data = SessionData(
                    imageUrl = SdkConfig.saleBanner ?: "",
                    title = (result.value as SeriesSaleImages?)?.title ?: ""
                )
                enqueueNotification(data)
                // As for a user who is not logged in, the queue's first dialog comes up.
                showNextNotification()
            }
        }
    } catch (e: Exception) {
        // Any exception from the fetch or the queueing is logged and dropped, so changes made
        // before it stay in place.
        FileLogger.e("MainActivityViewModel", "Error fetching series sale images", e)
    }
}

private suspend fun ShortenViewModel.applySeriesSaleImages() {
    val seriesImages =
        getSeriesSaleImagesUseCase.fetchSeries(_uiState.value.seriesId ?: "", SdkConfig.userId ?: "")

    // Unlike fetchSeriesSaleImages, an error clears both SdkConfig fields, success also sets
    // episodeLockedNumber, and exceptions are not caught here.
    when (seriesImages) {
        is ErrorResult -> {
            SdkConfig.saleBanner = null
            SdkConfig.paywallBackground = null
        }

        is SuccessResult -> {
            Log.d(
                "MainActivityViewModel",
                "getSeriesSaleImages: ${seriesImages.value}"
            )
            SdkConfig.paywallBackground = (seriesImages.value as SeriesSaleImages?)?.paywallBackground
            SdkConfig.episodeLockedNumber = (seriesImages.value as SeriesSaleImages?)?.episodeLockedNumber
            SdkConfig.saleBanner = (seriesImages.value as SeriesSaleImages?)?.saleBanner
        }
    }
}

private suspend fun ShortenViewModel.incrementAppOpenCount() {
    // With no stored count the default 0 makes the first call store 1.
    val count = dataStore.getSyncData("app_open_count", 0) + 1
    dataStore.putData("app_open_count", count)
}

internal suspend fun ShortenViewModel.showNextNotificationAfterDelay() {
    // Waits 250 ms before calling showNextNotification.
    delay(250)
    showNextNotification()
}
