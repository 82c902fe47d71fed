package dev.shorten.ui.presentation.main

import android.content.Context

/** Events the main screen sends to its view model. */
sealed interface MainEvent {
    /** The main screen was resumed. */
    data class Resume(val context: Context) : MainEvent
}
