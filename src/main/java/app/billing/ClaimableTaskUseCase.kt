/*
 * Builds a live bonus-missions view from three sources: the non-null login sheet, the premium flag
 * and a stored set of claimable task names. Each emission rewrites the new-user tasks, drops
 * episode-unlock drama rewards for premium users, and rebuilds the sheet with its totals and
 * check-in counters unchanged.
 */
package app.billing

import app.model2.BonusMissions
import com.google.gson.reflect.TypeToken
import data.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class ClaimableTaskUseCase(
    private val userRepository: UserRepository,
    private val getIsClaimableTaskUseCase: UserPrefsRepository,
    private val userIsPremiumUseCase: UserPrefsRepository
) {

    /**
     * combine emits nothing until all three sources have emitted once, so no result appears while
     * loginSheetState is null. The stored set defaults to empty.
     */
    fun observeMissions(): Flow<BonusMissions> = combine(
        userRepository.loginSheetState.filterNotNull(),
        userIsPremiumUseCase.observeIsPremium(),
        getIsClaimableTaskUseCase.dataStore.getDataObject(
            "claimableTask",
            LinkedHashSet<String>(),
            TypeToken.get(Set::class.java)
        )
    ) { bonusMissionSheet, userIsPremium, claimableTaskKeys ->
        val missions = bonusMissionSheet.missions

        // allow_tracking is always forced inactive. A task is claimable if the sheet already marks
        // it or its name is in the stored set.
        val newUserTasks = missions.newUserTasks.map { task ->
            task.copy(
                isActive = task.name != "allow_tracking" && task.isActive,
                isClaimable = task.isClaimable || claimableTaskKeys.contains(task.name)
            )
        }

        // Premium users get no episode-unlock rewards
        val dramaRewards = if (userIsPremium) {
            missions.dramaRewards.filterNot { it.group in episodeUnlockKeys }
        } else {
            missions.dramaRewards
        }

        BonusMissions(
            totals = bonusMissionSheet.totals,
            earnedCoin = bonusMissionSheet.earnedCoin,
            currentCheckInDay = bonusMissionSheet.currentCheckInDay,
            totalCheckInDay = bonusMissionSheet.totalCheckInDay,
            missions = missions.copy(
                newUserTasks = newUserTasks,
                dramaRewards = dramaRewards
            )
        )
    }

    companion object {
        /**
         * Rewards whose group is in this set are removed for premium users.
         */
        val episodeUnlockKeys = setOf("episode_unlock")
    }
}
