package app.feature

import app.model3.SeriesDetail

/**
 * The player's analytics figures of a series: check gives the number of its free episodes (those
 * not locked), which the episode progress events report.
 */
object FeatureChecker {

    fun check(series: SeriesDetail): Int = series.allPublishedEpisodes.count { !it.locked }
}
