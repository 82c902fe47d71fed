package domain

import app.billing.UserPrefsRepository
import com.google.gson.reflect.TypeToken
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import kotlinx.coroutines.flow.first

/**
 * The bonus page's set-claimable use case (BonusViewModel.setIsClaimableTaskUseCase,
 * RateUsUseCase.dependency): [execute] adds a task's name to the stored "claimableTask" set, which
 * ClaimableTaskUseCase reads to show that task as claimable.
 */
class AuthRepository(
    private val dataStore: AresXDataStore,
    private val getIsClaimableTaskUseCase: UserPrefsRepository,
) {

    suspend fun execute(taskName: String) {
        val claimableTaskKeys = getIsClaimableTaskUseCase.dataStore.getDataObject(
            "claimableTask",
            LinkedHashSet<String>(),
            TypeToken.get(Set::class.java)
        ).first()
        dataStore.putDataObject("claimableTask", claimableTaskKeys + taskName)
    }
}
