package app.feed.card

import J8.v
import ea.q
import scopes.k
import z9.D_2
import z9.O_2
import z9.T_2
import z9.b0_2
import java.util.Collections

/**
 * Kinds 1, 2 and 4 of [TaskDispatcher] and its descriptor constructor: kotlin-reflect and
 * kotlinx-serialization internals on obfuscated members, which no app code creates. Kept here, out
 * of the build.
 */
class TaskDispatcherLeftOut(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) {

    /**
     * This constructor stores the descriptor as argument.
     */
    constructor(descriptor: M8.n_2, target: Any?, kind: Int) : this(kind, target, descriptor)

    @Suppress("UNCHECKED_CAST")
    fun invoke(): Any? = when (kind) {
        1 -> {
            val attributes = O_2.d
            val typeConstructor: T_2 = (argument as M8.h).L()
            val arguments = Collections.emptyList<Nothing>()
            val getScope = M8.f_2(this, 0)
            val noLocks = y9.l_2.e
            D_2.e(arguments, k(noLocks, getScope), attributes, typeConstructor, false)
        }
        2 -> {
            val results = J9.l_2<Any?>()
            // Collects one result per element, in iteration order.
            for (supertype in (argument as M8.u).g() as Collection<v>) {
                results.add(supertype.b_4(target as b0_2))
            }
            results
        }
        4 -> {
            val serializer = ((target as q).c_3 as Function1<Any?, Any?>).invoke(argument as A8.d_2) as aa.b<*>
            ea.k(serializer)
        }
        else -> Unit
    }
}
