/*
 * Retries loading a rewarded ad after an exponential backoff delay, using a hand-built suspend
 * lambda. invoke asks create for a fresh instance and runs its invokeSuspend, a two-state machine
 * keyed on label. State 0 bumps the listener's attemptCount and suspends in delay, state 1 is
 * reached on resumption, and both then call loadAd. attemptCount lives on the listener, so it
 * keeps rising across retries and lengthens each wait.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutines

import app.ads4.AdManager
import app.ads4.AdUnit
import app.ads4.RewardedAdListener
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.min
import kotlin.math.roundToLong
import kotlinx.coroutines.delay

/**
 * Thrown when invokeSuspend sees a label other than 0 or 1.
 */
private const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"

/** Suspend lambda shared by several call sites; [caseIndex] selects the body that runs. */
class MultiStepSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * State index: 0 on first entry, 1 once the delay has resumed this continuation.
     */
    @JvmField
    var label = 0

    /**
     * Fixed per instance; picks the constructor in create and the return value in invoke.
     */
    @JvmField
    val caseIndex: Int

    @JvmField
    val argument: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * Leaves receiver null; arity 2 matches the Function2 interface.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argument = argument
    }

    /**
     * Also keeps receiver, which create copies into instances it builds for the default case.
     */
    constructor(receiver: Any?, argument: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Each start gets a new instance, so label begins at 0. Cases 23 and 25 take the first invoke
     * argument as receiver, cases 17 and 19 leave it null, and the rest copy this receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created = when (caseIndex) {
            17, 19 -> MultiStepSuspendLambda(argument, continuation, caseIndex)
            23, 25 -> MultiStepSuspendLambda(argument, continuation, caseIndex).also { it.receiver = value }
            else -> MultiStepSuspendLambda(receiver, argument, continuation, caseIndex)
        }
        return created as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The new instance starts with a successful Unit result.
        val outcome = (create(p1, p2 as Continuation<*>) as MultiStepSuspendLambda).invokeSuspend(Result.success(Unit))
        // These bodies collect flows that never complete, so they never produce a value.
        return when (caseIndex) {
            5, 7, 10, 16, 18 -> COROUTINE_SUSPENDED
            else -> outcome
        }
    }

    /** Starts [block] with this lambda as its continuation, so a suspension resumes here at the current [label]. */
    private fun <T> callSuspend(block: suspend () -> T): Any? =
        block.startCoroutineUninterceptedOrReturn(this as Continuation<T>)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            // The other cases, which nothing in the build creates, stand aside in MultiStepSuspendLambdaLeftOut.kt.
            else -> {
                when (label) {
                    0 -> {
                        // Rethrows if the lambda was started with a failure.
                        result.getOrThrow()
                        val state = receiver as RewardedAdListener
                        state.attemptCount += 1.0
                        // If attemptCount was 0, attempts is 1 and the wait is 2^1 s = 2000 ms.
                        // From 6 onward it stays at 64000 ms.
                        val attempts = state.attemptCount
                        // Exponential backoff, capped at 2^6 seconds.
                        val delayMillis = TimeUnit.SECONDS.toMillis(Math.pow(2.0, min(6.0, attempts)).roundToLong())
                        // Set before suspending so resumption goes to state 1 and does not count
                        // the attempt again.
                        label = 1
                        // If delay finishes without suspending, control falls through and loads at
                        // once.
                        if (callSuspend { delay(delayMillis) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // Rethrows a failure delivered on resume, such as cancellation, so the load is
                    // skipped.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                (argument as AdManager).loadAd(AdUnit("c4bf8c1af561e7b0", null))
                // Returning Unit completes the coroutine.
                return Unit
            }
        }
    }
}
