package app.carousel

/**
 * What the home carousel reports to SlideViewModel.process.
 */
sealed interface SlideEvent {
    /** Premium changed: the slides are fetched again. */
    data object PremiumToggle : SlideEvent
}
