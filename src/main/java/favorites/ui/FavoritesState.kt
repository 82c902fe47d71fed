/*
 * Carries everything the favorites screen renders as one immutable snapshot.
 */
package favorites.ui

import app.model3.Series

data class FavoritesState(
    val localization  : FavoritesLocalization,
    val favorites     : List<Series>,
    val cdnUrl        : String,
    val isUserPremium : Boolean,
)
