package app.invite

/**
 * What the invite screen sends to InviteViewModel.process, and the share request it gets back
 * (ShareInvite).
 */
sealed interface InviteEvent

/** The screen opened: load the invite code. */
data object InviteOpened : InviteEvent

/** Redeem the code typed so far. */
data object RedeemClicked : InviteEvent

/** Share the invite text with the code. */
data object ShareInviteClicked : InviteEvent
