package app.compose.lambda

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref

/**
 * Kind 0 writes a TextFieldValue into the MutableState held by the ref. Other kinds replace the
 * ref's element with the value.
 */
class StateUpdater(@JvmField val state: Ref.ObjectRef<Any?>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val text = value as TextFieldValue
                @Suppress("UNCHECKED_CAST")
                (state.element as MutableState<Any?>).value = text
            }
            else -> {
                state.element = value
            }
        }
    }
}
