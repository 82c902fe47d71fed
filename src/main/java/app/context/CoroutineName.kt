/*
 * Carries a name string as a coroutine context element, with its equality, hashing and printed
 * form all derived from that name alone.
 */
package app.context

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineName(
    val name: String
) : AbstractCoroutineContextElement(CoroutineName) {

    /**
     * Serves as the lookup key, so a context holds at most one instance of this element.
     */
    companion object Key : CoroutineContext.Key<CoroutineName>

    override fun toString(): String = "CoroutineName($name)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoroutineName) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
