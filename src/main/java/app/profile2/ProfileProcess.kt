package app.profile2

/**
 * The jobs ProfileEffects runs against the view model.
 */
sealed interface ProfileProcess {
    data object GetProfile : ProfileProcess
    data object InitSubscription : ProfileProcess
    data object GetUser : ProfileProcess
    data object Logout : ProfileProcess
}
