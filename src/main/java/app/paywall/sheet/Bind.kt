/*
 * Serializable pair of a bind type and a task name, encoded under a fixed serial name.
 */
package app.paywall.sheet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dev.shorten.ui.presentation.bind.Bind")
data class Bind(val type: String, val taskName: String)
