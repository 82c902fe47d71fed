package app.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Reads and writes of the carousel's remembered Boolean flags (`var flag by remember { .. }`).

fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readExpanded(state: State<Boolean>): Boolean = state.value

fun readFlagValue(state: State<Boolean>): Boolean = state.value
