/*
 * When the selection list is editable, stores the provider's label in the shared text state and
 * reports it as a ValueChanged action; the passed string is ignored.
 */
package app.localization

import androidx.compose.runtime.MutableState
import app.model.LabelProvider

class DeleteSheet(
    @JvmField val state: SelectionListState,
    @JvmField val labelProvider: LabelProvider,
    @JvmField val onAction: Function1<ValueChanged, Unit>,
    @JvmField val text: MutableState<String>
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        // A read-only list makes every call do nothing.
        if (!state.isReadOnly) {
            val label = labelProvider.label()
            val text = this.text
            text.value = label
            // The action reads back the value just written, so it carries the label.
            val action = ValueChanged(text.value)
            onAction.invoke(action)
        }
    }
}
