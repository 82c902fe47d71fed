package app.paywall3

/**
 * The build flags this package reads. The app runs as a release build, so the store's own
 * product codes are used, not the test ones.
 */
object BuildConfig {
    const val DEBUG = false
}
