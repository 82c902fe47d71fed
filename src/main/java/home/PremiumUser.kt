package home

import android.content.Context
import pip.PipManager

/**
 * The premium flag the home rows' gates read (see [HomeAction]): the app-wide copy that the
 * player's premium observer keeps in [PipManager].
 */
val Context.isPremiumUser: Boolean? get() = PipManager.isPremium
