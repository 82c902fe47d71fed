/*
 * Final subclass that passes its coroutine context straight to CoroutineDispatcherHolder and adds
 * nothing.
 */
package ui.painter;

import kotlin.coroutines.CoroutineContext;

public final class ContextDispatcher extends CoroutineDispatcherHolder {
    public ContextDispatcher(CoroutineContext coroutineContext) {
        super(coroutineContext);
    }
}
