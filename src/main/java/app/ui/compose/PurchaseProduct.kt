package app.ui.compose

/** The "purchase_coin" task asks for the Bonus coin product to be bought. */
data object PurchaseProduct : BonusAction
