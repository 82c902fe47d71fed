/*
 * Holds two suspend helpers. The first is a PlayerViewModel extension that switches the subtitle
 * language in the UI state and stores the chosen code. When the language actually changes, it also
 * logs analytics and shows an in-app notice. The second loads a Lottie composition with fonts into
 * a shared PlaybackStateHolder, completing the holder's deferred with either the composition or
 * the error, under a lock.
 */
package app.player

import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics.events.ScreenTracker
import app.analytics.events.SubtitleChoose
import app.model3.InAppNotification
import app.events.Analytics
import app.model2.AnalyticsEvents
import kotlinx.coroutines.flow.update
import lottie.FontResolver
import lottie.PlaybackStateHolder
import lottieloader.loadComposition

private class SubtitleAndFontLoader {


    private suspend fun PlayerViewModel.updateSubtitleLanguage(subId: Int?) {
        val savedState = savedState
        val eventsLocalization = eventsLocalization
        val currentLang = _uiState.value.subtitleLanguage

        // A subId of -1 keeps the current language; for example, -1 with current 3 gives 3. A
        // value of null or 0 turns subtitles off.
        val languageId = if (subId == -1) currentLang else subId
        _uiState.update { it.copy(subtitleLanguage = languageId) }

        val allEpisodes = _uiState.value.detail?.allPublishedEpisodes
        // Takes the subtitle entry from the first episode that lists this language id; the result
        // is null when no episode has it.
        val selectedSubtitle = allEpisodes?.firstOrNull { ep ->
            ep.subtitles?.any { it.subId == languageId } == true
        }?.let { episode -> episode.subtitles?.firstOrNull { it.subId == languageId } }

        val shouldTurnOffSubtitle = languageId == null || languageId == 0
        // The code is stored under "subtitle-lang", as an empty string when subtitles are off or
        // no matching entry exists.
        val subLang = if (!shouldTurnOffSubtitle) selectedSubtitle?.code else null
        setDefaultSubtitleLang.repository.dataStore.putData("subtitle-lang", subLang.orEmpty())

        val notificationId = if (shouldTurnOffSubtitle) {
            eventsLocalization.SHORTEN_CC_OFF_NOTIFY
        } else {
            eventsLocalization.SHORTEN_CC_ON_NOTIFY
        }

        // Analytics and the notification fire only on an actual change, so passing -1 or the
        // current id stays silent.
        if (currentLang != languageId) {
            val idSub = selectedSubtitle?.language
            ScreenTracker.logEvent(AnalyticsEvents.chooseSubtitleEvent.copy(id = idSub.orEmpty()))
            ScreenTracker.logEvent(
                SubtitleChoose(
                    screenName = savedState.screenName,
                    seriesId = _uiState.value.detail?.currentEpisode.toString(),
                    episodeNumber = _uiState.value.findItemById(currentPage)?.title ?: "1",
                    category = savedState.category.orEmpty(),
                    homeEventPage = savedState.homeEventPage,
                    language = selectedSubtitle?.code.orEmpty().lowercase(),
                )
            )
            // The {language} placeholder is filled with the subtitle's language name, or left
            // empty when none was found.
            Analytics.showInAppNotification(
                InAppNotification(
                    null, 487, notificationId,
                    mapOf("{language}" to (selectedSubtitle?.language.orEmpty())),
                )
            )
        }
    }

    private suspend fun loadFonts(
        state: MutableState<PlaybackStateHolder>,
        context: Context,
        fontResolver: FontResolver,
        onRetry: suspend (Int, Throwable) -> Unit,
    ) {
        // The loop ends once the holder reports success, or after the first failure reaches the
        // retry callback. lastErr is set whenever attempts is non-zero.
        var attempts = 0
        var lastErr: Throwable? = null
        while (!state.value.isSuccess.value) {
            if (attempts != 0) {
                // The retry callback is notified once, loading is not attempted again
                onRetry(attempts, lastErr!!)
                break
            }
            try {
                // Font folder gets a trailing slash, extension a leading period
                val fontsFolder = when {
                    "fonts/".isBlank() -> null
                    // With these constants the folder stays "fonts/" and the extension stays
                    // ".ttf".
                    !"fonts/".endsWith('/') -> "fonts/" + "/"
                    else -> "fonts/"
                }
                val fontExtension = if (".ttf".isNotBlank() && !".ttf".startsWith(".")) "." + ".ttf" else ".ttf"
                val comp = loadComposition(
                    context, fontResolver, null, fontsFolder, fontExtension, "__LottieInternalDefaultCacheKey__"
                )
                val result = state.value
                // The lock and the isComplete check let only the first writer set the composition
                // and complete the deferred, even if another path finished it meanwhile.
                synchronized(result) {
                    if (!result.isComplete.value) {
                        result.compositionState.value = comp
                        result.deferred.complete(comp)
                    }
                }
            } catch (t: Throwable) {
                attempts++
                lastErr = t
            }
        }

        val error = lastErr
        // The error is published only when a failure happened and nothing completed the holder
        // first.
        if (!state.value.isComplete.value && error != null) {
            val result = state.value
            synchronized(result) {
                if (!result.isComplete.value) {
                    result.errorState.value = error
                    result.deferred.completeExceptionally(error)
                }
            }
        }
    }}
