package app.ui.base

/** A marker for what a screen's view model sends to or receives from the screen. */
interface ViewContract
