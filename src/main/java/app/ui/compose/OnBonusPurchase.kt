package app.ui.compose

/**
 * Posted on the bus under Analytics.BONUS_BASED_EVENT after a purchase made from the Bonus page;
 * BonusViewModel then makes the premium tasks claimable.
 */
data object OnBonusPurchase
