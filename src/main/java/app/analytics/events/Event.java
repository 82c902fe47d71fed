/*
 * Marker type for analytics events; extending Serializable lets events be Java-serialized.
 */
package app.analytics.events;

import java.io.Serializable;

public interface Event extends Serializable {
}
