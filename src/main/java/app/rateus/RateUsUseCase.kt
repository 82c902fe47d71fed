package app.rateus

import android.content.Context
import app.config.Desk360Helper
import domain.AuthRepository

/**
 * The rate-us task of the bonus page (BonusViewModel.rateUsUseCase, SwitchingProvider2 id 2), as
 * TaskClickEffect reads it: [primary] opens the store listing, [dependency] marks the task
 * claimable after a five-star rating, [secondary] opens the support chat for a lower one.
 */
class RateUsUseCase(
    val primary: Context,
    val dependency: AuthRepository,
    val secondary: Desk360Helper,
)
