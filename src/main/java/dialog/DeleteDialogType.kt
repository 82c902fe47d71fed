package dialog

/**
 * What the Downloads delete dialog asks about: nothing, one series, one episode, the selection or
 * everything.
 */
abstract class DeleteDialogType
