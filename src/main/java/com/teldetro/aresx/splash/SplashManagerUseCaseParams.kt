/*
 * Groups the register, init and referrals use cases into one value so they travel together.
 */
package com.teldetro.aresx.splash

import com.teldetro.aresx.network.domain.InitUseCase
import com.teldetro.aresx.network.domain.ReferralsUseCase
import com.teldetro.aresx.network.domain.RegisterUseCase

data class SplashManagerUseCaseParams(
    val registerUseCase: RegisterUseCase,
    val initUseCase: InitUseCase,
    val referralsUseCase: ReferralsUseCase
)
