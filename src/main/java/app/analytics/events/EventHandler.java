/*
 * Callback that receives each analytics event together with a timestamp string.
 */
package app.analytics.events;

public interface EventHandler {
    void onEvent(Event event, String timestamp);
}
