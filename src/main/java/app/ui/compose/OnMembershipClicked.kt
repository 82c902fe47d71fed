/*
 * Action carrying the membership product the user tapped, from which TaskClickEffect starts
 * payment.
 */
package app.ui.compose

import app.paywall.ProductUIModel

internal data class OnMembershipClicked(val productUIModel: ProductUIModel) : BonusAction
