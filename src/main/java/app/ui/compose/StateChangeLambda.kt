/*
 * Turns UI input into events for one callback. A chosen SearchFilter is paired with the current
 * query text, while new text is first stored in the shared state and then sent as OnSearch.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.filter.SearchFilter
import search.OnSearch

class StateChangeLambda(
    val callback: (Any?) -> Any?,
    val state: MutableState<String>,
    val kind: Int
) : (Any?) -> Any? {
    override operator fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val filter = obj as SearchFilter
                val event = ColumnHeaderLambda(filter, state.value)
                callback(event)
                return Unit
            }
            else -> {
                val newValue = obj as String
                // Writing the state first means a later filter event reads this text.
                state.value = newValue
                val onSearch = OnSearch(newValue)
                callback(onSearch)
                return Unit
            }
        }
    }
}
