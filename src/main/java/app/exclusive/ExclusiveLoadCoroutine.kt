package app.exclusive

import app.billing.FlowMapper

class ExclusiveLoadCoroutine(private val viewModel: ExclusiveViewModel, private val variant: Int) {
    /**
     * Variants 0–2 collect long-running flows. Any other variant runs a single fetch. Each call
     * suspends until its work ends.
     */
    suspend fun run() = when (variant) {
        0 -> viewModel.localization.getStaticKeys().collect(DeleteSeriesDialog(viewModel, 0))
        1 -> viewModel.getCdnUrlUseCase.localDataSource.cdnUrlFlow.collect(DeleteSeriesDialog(viewModel, 1))
        2 -> viewModel.getExclusiveUseCase.collectItems().collect(FlowMapper(DeleteSeriesDialog(viewModel, 2), 6))
        else -> viewModel.fetchExclusiveUseCase.runByKind()
    }
}
