package home

import android.content.Context
import app.config.SdkConfig

/**
 * The app-wide premium flag the home rows' gates read (see [HomeAction]); null while it is not
 * known, which the gates treat as not premium.
 */
val Context.isPremiumUser: Boolean? get() = SdkConfig.isPremium
