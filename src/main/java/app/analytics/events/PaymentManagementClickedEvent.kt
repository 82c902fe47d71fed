/*
 * A field-free analytics Event; as a data object it is a single instance whose toString is its
 * name.
 */
package app.analytics.events

data object PaymentManagementClickedEvent : Event
