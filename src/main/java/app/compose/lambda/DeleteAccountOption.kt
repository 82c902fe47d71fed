/*
 * Pairs a picked option's number with its text, and can be sent as either event type.
 */
package app.compose.lambda

data class DeleteAccountOption(
    val selectOption: Int,
    val text: String
): OptionsEvent, DeleteAccountEvent
