/*
 * Two suspending steps, fetch and process, each driven by a continuation.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

public interface StepProcessor {
    Object fetch(Continuation continuation);

    Object process(Continuation continuation);
}
