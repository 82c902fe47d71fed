/*
 * Describes an in-app notification where only message must be supplied; icon, title and template
 * arguments have defaults, and both buttons are absent by default.
 */
package app.model3

import dev.shorten.R

data class InAppNotification(
    val icon: Int? = R.drawable.shortenlogo,
    val image: Int? = null,
    val title: String = "Brightreel",
    val message: String,

    val templateArgs: Map<String, Any> = emptyMap(),

    // Buttons
    val primaryButtonText: String? = null,
    val onPrimaryAction: (() -> Unit)? = null,

    val secondaryButtonText: String? = null,
    val onSecondaryAction: (() -> Unit)? = null
)
