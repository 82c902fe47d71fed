/*
 * Bundles use-case parameters, localization, utilities and a Firebase logger into one immutable
 * value, so they can be passed together.
 */
package com.teldetro.aresx.splash

import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.FirebaseLogger
import com.teldetro.aresx.core.helper.localization.AresXLocalization

data class SplashManagerParams(
    val splashManagerUseCaseParams: SplashManagerUseCaseParams,
    val aresXLocalization: AresXLocalization,
    val utils: AresXUtils,
    val firebaseLogger: FirebaseLogger
)
