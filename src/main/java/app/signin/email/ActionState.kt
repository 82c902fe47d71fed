package app.signin.email

/**
 * Snapshot of the e-mail entry screen; tags are the quick domain chips (@gmail.com ...).
 */
data class ActionState(
    val localization: LoginEmailLocalization,
    val email: String,
    val isError: Boolean,
    val isLoading: Boolean,
    val tags: List<String>?,
)
