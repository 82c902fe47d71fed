package app.feed.card

import app.model2.Suggestion
import app.model3.Series
import app.model3.SeriesEpisode
import app.paywall.ProductUIModel
import app.profile.ActionCallback
import home.HomeAction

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

    // Each kind selects one captured action and how target and argument are used. Kinds 1, 2 and
    // 4 are libraries' internals and stand in TaskDispatcherLeftOut.kt.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as ActionCallback).invoke(argument as Series)
            // Callback branches return Unit explicitly, so every branch yields a value.
            Unit
        }
        3 -> {
            (target as Function1<SeriesEpisode, Unit>).invoke(argument as SeriesEpisode)
            Unit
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
