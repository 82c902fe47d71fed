package app.model3

/**
 * The logged-in user as the Profile tab shows it: name, the line under it and the avatar URL.
 */
data class ChipContent(
    val name: String?,
    val description: String?,
    val avatar: String,
)
