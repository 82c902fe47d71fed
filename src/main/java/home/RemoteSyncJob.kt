/*
 * Runs one home-screen sync action chosen by kind. 0 fetches the three most-listed, most-searched
 * and most-watched lists from the stored base CDN URL. 1 adds and any other value removes a series
 * reminder using the constructor cdnUrl, then updates the open series sheet. 2 performs a full
 * refresh wrapped in the isRefreshing flag.
 */
package home

import androidx.lifecycle.viewModelScope
import app.events.Analytics
import app.model3.InAppNotification
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * cdnUrl defaults to empty and is read only by kind 1 and the fallback branch; kinds 0 and 2 read
 * base_cdn_url from the sync store instead.
 */
class RemoteSyncJob(private val kind: Int, private val viewModel: HomeViewModel, private val cdnUrl: String = "") {

    suspend fun run() {
        when (kind) {
            0 -> {
                val cdnUrl1: String = viewModel.syncDataStore.getSyncData("base_cdn_url", "")
                viewModel.mostListedUseCase.fetchByName(cdnUrl1)
                viewModel.mostSearchedUseCase.fetchByName(cdnUrl1)
                viewModel.mostWatchedUseCase.fetchByName(cdnUrl1)
            }
            // The == true check means a null or false result skips both the notification and the
            // state change.
            1 -> if (viewModel.addSeriesReminderUseCase.fetchByName(cdnUrl) == true) {
                Analytics.post(
                    Analytics.events, InAppNotification(
                        message = viewModel.uiState.value.localization.reservedNotify
                    )
                )
                viewModel.uiState.update { state ->
                    state.copy(
                        sheetSeriesDetail = if (state.sheetSeriesDetail != null) {
                            state.sheetSeriesDetail?.copy(
                                isReminderEnabled = true
                            )
                        } else null
                    )
                }
            }
            2 -> {
                viewModel.uiState.update { it.copy(isRefreshing = true) }
                val cdnUrl1: String = viewModel.syncDataStore.getSyncData("base_cdn_url", "")
                viewModel.fetchYmlUseCase.collectItems()
                viewModel.fetchEditorPicksUseCase.collectItems()
                viewModel.mostListedUseCase.fetchByName(cdnUrl1)
                viewModel.mostSearchedUseCase.fetchByName(cdnUrl1)
                viewModel.mostWatchedUseCase.fetchByName(cdnUrl1)
                val backendPaywallManager = viewModel.backendPaywallManager
                // The banner block is launched separately in viewModelScope, so the refresh does
                // not wait for it.
                viewModel.viewModelScope.launch(block = AdBannerItem(viewModel, null, 8))
                // The paywall refresh is skipped while a load is already running.
                if (!backendPaywallManager.isLoading.value) backendPaywallManager.refresh()
                // The pause keeps the refresh indicator visible for 500 ms after the last awaited
                // fetch.
                delay(500)
                viewModel.uiState.update { it.copy(isRefreshing = false) }
            }
            else -> if (viewModel.removeSeriesReminderUseCase.checkFlag(cdnUrl) == true) viewModel.uiState.update { state ->
                state.copy(sheetSeriesDetail = (if (state.sheetSeriesDetail != null) {
                    // Same pattern as kind 1, clearing the reminder flag only when removal reports
                    // true and a sheet is open.
                    state.sheetSeriesDetail?.copy(
                        isReminderEnabled = false
                    )
                } else null))
            }
        }
    }
}
