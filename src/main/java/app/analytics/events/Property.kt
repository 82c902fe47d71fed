/*
 * Name and nullable value pair that implements java.io.Serializable rather than Event.
 */
package app.analytics.events

import java.io.Serializable

data class Property(
    val name: String,
    val value: String?,
) : Serializable
