/*
 * Shared event stream: new collectors get the latest event replayed, and emit suspends instead of
 * dropping when the buffer is full.
 */
package app.config;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class EventBus {
    public static final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
}
