/*
 * Logs the premium flag it is invoked with, then passes it to the owner's
 * setProfilePremiumUseCase.
 */
package app.profile

import abbasi.android.filelogger.FileLogger
import app.startup.AppBootstrap

internal class PremiumSyncJob(private val owner: AppBootstrap) {
    suspend operator fun invoke(isPremium: Boolean) {
        FileLogger.i("ShortenConfig", "listenPremiumFromHeader: $isPremium")
        owner.setProfilePremiumUseCase.setPremium(isPremium)
    }
}
