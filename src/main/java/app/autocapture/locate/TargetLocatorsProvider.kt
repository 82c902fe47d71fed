/*
 * Builds a fresh locator list on each call, probing at runtime for the Compose UI classes and the
 * Amplitude Compose locator class. The Compose locator, when both are loadable, comes first;
 * ClickableViewLocator is always added last.
 */
package app.autocapture.locate

import app.logging.Logger
import app.util.FeatureChecker
import com.amplitude.android.internal.locators.ComposeViewTargetLocator

internal object TargetLocatorsProvider : (Logger) -> List<TargetLocator> {
    override fun invoke(logger: Logger) =
        mutableListOf<TargetLocator>().apply {
            // Only add ComposeViewTargetLocator if both it and its dependency are present
            if (
                FeatureChecker.isLoaded("androidx.compose.ui.node.Owner", null) &&
                FeatureChecker.isLoaded("com.amplitude.android.internal.locators.ComposeViewTargetLocator", null)
            ) {
                add(ComposeViewTargetLocator(logger))
            }
            add(ClickableViewLocator())
        }
}
