package home

import android.content.Context
import dev.shorten.App

/**
 * The premium flag the home rows' gates read (see [HomeAction]): the one the responses'
 * Premium-State header stored, as the App's AresX utilities read it back.
 */
val Context.isPremiumUser: Boolean? get() = (applicationContext as App).aresXUtilsProvider.get().readIsPremium() == 1
