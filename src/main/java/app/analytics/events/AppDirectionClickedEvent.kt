/*
 * A field-free analytics Event; as a data object, every use shares one instance.
 */
package app.analytics.events

data object AppDirectionClickedEvent : Event
