/*
 * Implements a suspending two-argument lambda over a SocialLoginViewModel, and kind chooses its
 * body. Kind 0 reads the first-login flag from the repository and writes it into uiState. Any
 * other kind collects the key store's static keys with a FlowCollector2 and is not expected to
 * finish normally. Each body is a state machine in which label records progress, so a resume after
 * suspension continues at the next step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.login

import app.errors.UnreachableException
import app.flow.FlowCollector2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

class LoginStateLambda(
    val viewModel: SocialLoginViewModel,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds 0 before the first step and 1 after the suspending call; any other value makes
     * invokeSuspend throw.
     */
    var label = 0

    /**
     * Each call builds a fresh instance with the same viewModel and kind, so every run starts at
     * label 0; the value argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> =
        when (kind) {
            0 -> LoginStateLambda(viewModel, completion as Continuation<Any?>, 0)
            else -> LoginStateLambda(viewModel, completion as Continuation<Any?>, 1)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as LoginStateLambda).invokeSuspend(Result.success(Unit))
        else -> {
            (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as LoginStateLambda).invokeSuspend(Result.success(Unit))
            // For kinds other than 0 the caller always gets COROUTINE_SUSPENDED, whatever
            // invokeSuspend returned.
            COROUTINE_SUSPENDED
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val isFirst = viewModel.socialLogin
                        // Set before the call, so a resume after suspension enters branch 1 with
                        // the read value in result.
                        label = 1
                        outcome = suspend { isFirst.repository.readFirstLogin() }
                            .startCoroutineUninterceptedOrReturn(this)
                        // If the read finishes without suspending, its value is used at once and
                        // control falls through to the update.
                        if (outcome === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        result.throwOnFailure()
                        // On resume the boolean comes from result; a failure has already been
                        // rethrown just above.
                        outcome = result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val isFirstLogin = outcome as Boolean
                val mutableStateFlow = viewModel.uiState
                // Compare-and-set loop: if another writer changed uiState between the read and the
                // set, it retries on the newer value so that update is kept, for example a
                // localization change made meanwhile.
                while (true) {
                    val currentValue = mutableStateFlow.value
                    if (mutableStateFlow.compareAndSet(currentValue, currentValue.copy(isFirstLogin = isFirstLogin))) {
                        break
                    }
                }
                Unit
            }
            else -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val staticKeys = viewModel.keyStore.getStaticKeys()
                        val collector = FlowCollector2(viewModel, 16)
                        label = 1
                        if (suspend { staticKeys.collect(collector) }
                                .startCoroutineUninterceptedOrReturn(this) === coroutineSuspended
                        ) {
                            return coroutineSuspended
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Collecting the static keys is not expected to return, so reaching this point
                // throws.
                throw UnreachableException(0)
            }
        }
    }
}
