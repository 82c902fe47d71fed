package notifier

/**
 * Marks an event that an EventNotifier publishes.
 */
interface Event
