/*
 * Callback interface through which each Event is handed to a single accept method.
 */
package app.paywall3;

public interface EventSink {
    void accept(Event event);
}
