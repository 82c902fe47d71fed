/*
 * Carries the failing unit id and the error from the SDK callback.
 */
package app.ads4

data class AdLoadFailedEvent(
    val unitId: String,
    val error: AdError,
) : AdEvent2 {
    override fun toString() = "AdLoadFailed(unitId=$unitId, error=$error)"
}
