package app.billing

/**
 * The player's episode URL and token use cases (kinds 26 and 25) under the name the component's
 * player factory builds them by; they are RequestDispatcher.
 */
typealias EpisodeUseCase = RequestDispatcher
