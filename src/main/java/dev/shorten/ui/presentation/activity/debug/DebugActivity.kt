package dev.shorten.ui.presentation.activity.debug

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_DebugActivity from this annotation; removing it removes the base class.
 */
@AndroidEntryPoint
class DebugActivity : Hilt_DebugActivity()
