package routing

import app.paywall3.PaywallController
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import dev.shorten.ui.paywal.Action
import dev.shorten.ui.presentation.activity.main.MainActivity
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.serializer

/**
 * Routes by their serial names: a type-safe destination's route is its serializer's serial name,
 * followed by its arguments.
 */
object ActionRouter {
    /** The route key of an object route, as ScreenRegistry finds it in a destination's route. */
    fun routeOf(route: Any): String = serializer(route::class.java).descriptor.serialName

    private val taskFlows = ConcurrentHashMap<Action, MutableSharedFlow<String>>()

    /** A screen that handles [action] registers for the task keys routed to it. */
    fun register(action: Action, dataStore: AresXDataStore) {
        taskFlows.getOrPut(action) { MutableSharedFlow(replay = 1) }
    }

    /** The task keys routed to [action]'s screen (the Bonus page claims each one). */
    fun tasks(action: Action): Flow<String> = taskFlows.getOrPut(action) { MutableSharedFlow(replay = 1) }

    /** A purchase made at [action]'s paywall counts as its show: the placement's repeat config comes next. */
    suspend fun route(action: Action, paywallController: PaywallController) = paywallController.recordPaywallShown(action.value)

    /** The paywall config [action]'s placement shows in [activity]: the first, or the next once it was shown. */
    fun handle(action: Action, activity: MainActivity) = activity.paywallController.getPaywallConfig(action.value)
}
