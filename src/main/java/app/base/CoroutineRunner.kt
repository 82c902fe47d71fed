package app.base

/**
 * State of the suggestion events of the player (nothing yet, suggestions shown, ...); each kind
 * extends it.
 */
abstract class CoroutineRunner
