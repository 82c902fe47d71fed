package app.profile

/** The same kind class as app.shared.ActionCallback, under the name some callers import. */
typealias ActionCallback = app.shared.ActionCallback
