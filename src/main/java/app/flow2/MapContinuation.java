/*
 * Keeps the suspended state of ButtonListener.fetch. The cache, iterator, map and current value
 * fields carry an iteration across suspensions, and resumption re-enters fetch with this object.
 */
package app.flow2;

import app.billing.ButtonListener;
import continuations.internal.Continuation2;
import java.util.Iterator;
import java.util.Map;
import payloads.EventPayloadHolder;

public final class MapContinuation extends Continuation2 {
    public EventPayloadHolder cache;
    /**
     * Position in the map being walked, kept so a resumed fetch continues where it stopped.
     */
    public Iterator iterator;
    public Map map;
    public int label;
    public ButtonListener state;
    public final ButtonListener this$0;
    public Object value;
    public Object result;

    public MapContinuation(ButtonListener buttonListener, Continuation2 continuation) {
        super(continuation);
        this.this$0 = buttonListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed in, so the step number in the lower bits survives.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(this);
    }
}
