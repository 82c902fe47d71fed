/*
 * Two suspend routines that reset a group of Boolean states and, when their conditions hold, wait
 * 2000 ms and then pass true for two of those states. The first always resets everything before
 * checking its flags. The second exits early unless both conditions hold and
 * readExpanded(someFlag) is false. If the coroutine is cancelled during the delay, the final pair
 * of calls never runs.
 */
package app.carousel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DelayedHintEffect(
    startDelay: Boolean,
    hintEnabled: Boolean,
    hintShown: MutableState<Boolean>,
    isExpanded: MutableState<Boolean>,
    hasEnteredFullscreen: MutableState<Boolean>,
    isLocked: MutableState<Boolean>,
) {
    hintShown.value = false
    setFlagState(isExpanded, false)
    setFlagValue(hasEnteredFullscreen, false)
    isLocked.value = false
    // The reset above runs unconditionally, so a call with either flag false still leaves
    // hintShown and isLocked false.
    if (startDelay && hintEnabled) {
        delay(2000L)
        setFlagState(isExpanded, true)
        setFlagValue(hasEnteredFullscreen, true)
    }
}

suspend fun DelayedHintEffectAlt(
    condition1: Boolean,
    condition2: Boolean,
    someFlag: MutableState<Boolean>,
    someState: MutableState<Boolean>,
    someOtherFlag: MutableState<Boolean>,
    someEffectFlag: MutableState<Boolean>,
) {
    if (!condition1) return
    if (!condition2) return
    // Nothing is reset on an early return, so the states keep whatever values they had.
    if (readExpanded(someFlag)) return

    setFlagState(someState, false)
    setFlagValue(someOtherFlag, false)
    someEffectFlag.value = false
    delay(2000L)

    setFlagState(someState, true)
    setFlagValue(someOtherFlag, true)
}
