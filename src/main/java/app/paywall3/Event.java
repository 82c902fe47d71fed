package app.paywall3;

/** Marker type for values handed to an {@link EventSink}. */
public interface Event {}
