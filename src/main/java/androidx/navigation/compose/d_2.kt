/*
 * Zero-argument function object with two behaviours chosen by b. When b is 0 it returns
 * createNavController's result for c cast to a Context. For any other b it copies the back-stack
 * entries held in c, cast to a State, into a new list.
 */
package androidx.navigation.compose

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class d_2(
    val c: Any?,
    val b: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (b) {
            0 -> return createNavController(c as Context)
            else -> {
                val entries = (c as State<*>).value as List<*>
                val list = ArrayList<Any?>()
                // Keeps only the entries whose destination belongs to the compose navigator
                for (entry in entries) {
                    // Example: from entries [A on "composable", B on "dialog"], only A is copied;
                    // a non-entry element throws ClassCastException.
                    if ((entry as NavBackStackEntry).destination.navigatorName == "composable") {
                        list.add(entry)
                    }
                }
                return list
            }
        }
    }
}
