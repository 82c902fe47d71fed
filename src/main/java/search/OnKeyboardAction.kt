/*
 * SearchAction variant for a keyboard action, holding a hint keyword string.
 */
package search

data class OnKeyboardAction constructor(
    val hintKeyWord: String
) : SearchAction
