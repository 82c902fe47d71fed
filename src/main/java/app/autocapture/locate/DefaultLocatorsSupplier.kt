/*
 * Hands out the TargetLocatorsProvider object itself, typed as Any, without invoking it.
 */
package app.autocapture.locate

internal object DefaultLocatorsSupplier : () -> Any {
    override fun invoke() = TargetLocatorsProvider
}
