/*
 * Holds replaceable primary and fallback handlers and a pending-event list. It also registers a
 * listener bound to this instance.
 */
package crashlytics;

import registry.ListenerRegistry;
import fallback.FallbackHandler;
import primary.PrimaryHandler;
import primary.PrimaryHandlerImpl;
import logging.LogSink;

import java.util.ArrayList;

public final class CrashlyticsComponents {
  public volatile PrimaryHandler primaryHandler;
  public volatile FallbackHandler fallbackHandler;
  public final ArrayList pendingEvents;

  public CrashlyticsComponents(ListenerRegistry registry) {
    PrimaryHandlerImpl impl = new PrimaryHandlerImpl();
    LogSink fallback = new LogSink();
    primaryHandler = impl;
    pendingEvents = new ArrayList();
    fallbackHandler = fallback;
    // Registration comes last, so all fields are already assigned if the registry calls the
    // listener back at once.
    registry.register(new CrashlyticsListener(this));
  }
}
