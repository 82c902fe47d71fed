package app.feed.card

import J8.v
import app.model2.Suggestion
import app.model3.Series
import app.model3.SeriesEpisode
import app.paywall.ProductUIModel
import app.profile.ActionCallback
import ea.q
import home.HomeAction
import java.util.Collections
import scopes.k
import z9.D_2
import z9.O_2
import z9.T_2
import z9.b0_2

/**
 * One class stands for several parameterless actions. kind selects the branch, and target and
 * argument are cast to the types that branch expects, so a mismatched pair throws
 * ClassCastException.
 */
class TaskDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) :
    () -> Any? {

    /**
     * This constructor stores the descriptor as argument.
     */
    constructor(descriptor: M8.n_2, target: Any?, kind: Int) : this(kind, target, descriptor)

    // Each kind selects one captured action and how target and argument are used.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as ActionCallback).invoke(argument as Series)
            // Callback branches return Unit explicitly, so every branch yields a value.
            Unit
        }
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
        3 -> {
            (target as Function1<SeriesEpisode, Unit>).invoke(argument as SeriesEpisode)
            Unit
        }
        4 -> {
            val serializer = ((target as q).c_3 as Function1<Any?, Any?>).invoke(argument as A8.d_2) as aa.b<*>
            ea.k(serializer)
        }
        // Any kind outside 0 to 5 falls through to the Suggestion callback below.
        5 -> {
            (target as HomeAction).invoke(argument as ProductUIModel)
            Unit
        }
        else -> {
            (target as Function1<Suggestion, Unit>).invoke(argument as Suggestion)
            Unit
        }
    }

}
