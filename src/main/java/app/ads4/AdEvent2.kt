package app.ads4

/**
 * An event of the rewarded ad's life, mapped from the ad SDK's callbacks.
 */
sealed interface AdEvent2

/**
 * Receives the ad events the manager hands on.
 */
interface AdListener2 {
    fun onEvent(event: AdEvent2?)
}
