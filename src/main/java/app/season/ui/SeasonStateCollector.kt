package app.season.ui

class SeasonStateCollector(
    private val viewModel: AppSettingsUseCase,
    private val kind: Int
) {
    /**
     * Each collect suspends until its flow completes or the calling coroutine is cancelled; kinds
     * above 2 run one refresh instead.
     */
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                viewModel.staticKeysRepository.staticKeys.collect(ItemContentTypeFunction(viewModel, 0))
            }
            1 -> {
                viewModel.settingsRepository.dataSource.updates.collect(ItemContentTypeFunction(viewModel, 1))
            }
            2 -> {
                viewModel.contentRepository.observe().collect(PageChangeAction(ItemContentTypeFunction(viewModel, 2), 0))
            }
            else -> {
                viewModel.refreshUseCase.execute()
            }
        }
    }
}
