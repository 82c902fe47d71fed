/*
 * A predicate on g0_2 that is true only when N() returns an instance of app.media.b.
 */
package app.types

import app.media.b
import z9.g0_2

public object ClassTypeFilter : (g0_2) -> Boolean {
    override fun invoke(type: g0_2): Boolean =
        type.N() is b
}
