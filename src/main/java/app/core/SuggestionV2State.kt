package app.core

/**
 * State of the "up next" suggestion panel of the player. The base instance stands for the hidden
 * panel; DefaultPlayerState and ShowingSuggestionsState are its two kinds.
 */
open class SuggestionV2State
