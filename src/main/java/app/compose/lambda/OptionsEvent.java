/*
 * Marker type for options-screen events such as ContinueClicked and ShowInternetError.
 */
package app.compose.lambda;

public interface OptionsEvent {
}
