package dev.shorten.ui.navigation

import android.net.Uri
import java.util.Stack
import kotlin.reflect.KClass

object ScreenRegistry {
    private val screensByRoute = mutableMapOf<String, Screen>()

    val screenStack = Stack<Screen?>().apply {
        push(null)
    }

    /**
     * Runs after screensByRoute is initialised because Kotlin runs initialisers in declaration
     * order; moving this above the map would register into an uninitialised field.
     */
    init {
        // Registers every object in the Screen hierarchy by its route key
        registerScreens(Screen::class)
    }

    /**
     * Recurses through every sealed level; non-object classes have a null objectInstance and
     * contribute only their subclasses.
     */
    private fun registerScreens(kClass: KClass<*>) {
        (kClass.objectInstance as Screen?)?.let { screen ->
            screensByRoute[extractRouteKey(screen.route)] = screen
        }

        kClass.sealedSubclasses.forEach { registerScreens(it) }
    }

    /**
     * Extracts the route key from a route string with arguments.
     * For example, "path/{arg}" becomes "path".
     */
    fun extractRouteKey(route: String?): String {
        val uri = Uri.parse(route) // Convert string to Uri
        // first() throws NoSuchElementException when the route has no path segment.
        return uri.pathSegments.first()
    }


    /**
     * Finds a Screen by the provided route, ignoring any route arguments.
     */
    fun findScreen(route: String): Screen? {
        // Everything after the first segment is dropped, so "HomeDestination/42" resolves to
        // HomeDestination.
        val routeKey = extractRouteKey(route)
        return screensByRoute[routeKey]
    }
}
