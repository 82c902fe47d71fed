/*
 * Assembles the splash manager in three steps, each feeding the next: the register, init and
 * referrals use cases are bundled into one parameter object. That bundle joins localization, utils
 * and the Firebase logger in a second object, and the manager takes that plus a Context and Gson.
 * Wiring by hand must call the providers in that order, and each call returns a new instance.
 */
package com.teldetro.aresx.di

import android.content.Context

import com.google.gson.Gson
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.FirebaseLogger
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import com.teldetro.aresx.network.domain.InitUseCase
import com.teldetro.aresx.network.domain.ReferralsUseCase
import com.teldetro.aresx.network.domain.RegisterUseCase
import com.teldetro.aresx.splash.AresXSplashManager
import com.teldetro.aresx.splash.SplashManagerParams
import com.teldetro.aresx.splash.SplashManagerUseCaseParams

object SplashManagerModule {

    fun provideSplashManagerUseCaseParams(
        registerUseCase: RegisterUseCase,
        initUseCase: InitUseCase,
        referralsUseCase: ReferralsUseCase
    ): SplashManagerUseCaseParams {
        // Arguments are positional, so they must stay in the constructor's order: register, init,
        // referrals.
        return SplashManagerUseCaseParams(registerUseCase, initUseCase, referralsUseCase)
    }

    fun provideSplashManagerParams(
        splashManagerUseCaseParams: SplashManagerUseCaseParams,
        aresXLocalization: AresXLocalization,
        aresXUtils: AresXUtils,
        firebaseLogger: FirebaseLogger
    ): SplashManagerParams {
        return SplashManagerParams(
            splashManagerUseCaseParams,
            aresXLocalization,
            aresXUtils,
            firebaseLogger
        )
    }

    fun provideSplashManagerModule(
        context: Context,
        gson: Gson,
        splashManagerParams: SplashManagerParams
    ): AresXSplashManager {
        return AresXSplashManager(
            context,
            gson,
            splashManagerParams
        )
    }
}
