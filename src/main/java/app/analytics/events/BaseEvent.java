/*
 * Abstract base for analytics events, adding nothing beyond the Event contract.
 */
package app.analytics.events;

public abstract class BaseEvent implements Event {
}
