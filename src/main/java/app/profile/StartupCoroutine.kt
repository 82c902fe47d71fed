/*
 * Runs one startup task for owner, picked by caseId. Cases 0, 1 and any unlisted value keep
 * collecting a flow of settings or profile into owner, and case 2 refreshes notification status
 * once.
 */
package app.profile

import favorites.ui.FlowMapper
import kotlinx.coroutines.flow.collectLatest

class StartupCoroutine(val owner: EffectAction, val caseId: Int) {
    suspend fun run() {
        when (caseId) {
            0 -> {
                // collectLatest cancels an unfinished update when a newer value arrives, and it
                // suspends for as long as the flow stays active.
                FlowMapper(owner.settingsUseCase.repository.observeSettings(), 5).collectLatest {
                    owner.updateLanguage(it)
                }
            }
            1 -> {
                owner.profileRepository.observeProfile().collectLatest {
                    owner.updateProfile(it)
                }
            }
            2 -> {
                owner.notificationStatusProvider.refreshStatus()
            }
            else -> {
                FlowMapper(owner.settingsUseCase.repository.observeSettings(), 5).collectLatest {
                    owner.updateLanguageCode(it)
                }
            }
        }
    }
}
