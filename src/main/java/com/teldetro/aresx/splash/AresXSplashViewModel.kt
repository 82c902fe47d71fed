/*
 * Open, empty ViewModel base for splash screens, which subclasses extend with their own state.
 */
package com.teldetro.aresx.splash

import androidx.lifecycle.ViewModel

open class AresXSplashViewModel : ViewModel()
