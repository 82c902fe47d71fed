package app.common

/** Callbacks that do nothing when called, one per [kind]. */
class EmptyAction(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
