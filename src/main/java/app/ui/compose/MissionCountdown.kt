package app.ui.compose

import app.model2.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The countdown of a timed mission: it waits until [millis] have passed since the mission was
 * fetched, then reloads the missions so the mission shows as claimable.
 */
internal class MissionCountdown(
    private val mission: TimeSource,
    private val millis: Long,
    private val viewModel: BonusViewModel,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(mission.startMillis + millis - System.currentTimeMillis())
        viewModel.fetchMissionListUseCase.repository.refreshMissions()
    }
}
