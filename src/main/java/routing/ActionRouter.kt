package routing

import kotlinx.serialization.serializer

/**
 * Routes by their serial names: a type-safe destination's route is its serializer's serial name,
 * followed by its arguments.
 */
object ActionRouter {
    /** The route key of an object route, as ScreenRegistry finds it in a destination's route. */
    fun routeOf(route: Any): String = serializer(route::class.java).descriptor.serialName
}
