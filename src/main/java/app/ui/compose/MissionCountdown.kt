package app.ui.compose

import app.model2.TimeSource
import kotlinx.coroutines.CoroutineScope

/**
 * The countdown of a timed mission: it shows the time left (CountdownTimerEffect) until [millis]
 * have passed since the mission was fetched, then reloads the missions so the mission shows as
 * claimable.
 */
internal class MissionCountdown(
    private val mission: TimeSource,
    private val millis: Long,
    private val viewModel: BonusViewModel,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CountdownTimerEffect(mission, millis, viewModel)()
        viewModel.fetchMissionListUseCase.repository.refreshMissions()
    }
}
