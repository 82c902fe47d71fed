/*
 * Supplies the body of a column-scoped composable that renders season detail inside the player's
 * episode bottom sheet. On each call it reads detail, localization and suggestions from
 * PlayerUiState. It also derives a reminder flag from the item after episodeIndex. It then
 * forwards these values, together with the callbacks, to SeasonComponents.SeasonDetailContent.
 */
package app.player

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import app.model3.SeriesSeason
import app.paywall.sheet.LambdaDispatcher2
import app.cynoren.SeasonComponents

class EpisodeBottomSheetContent(
    private val screenState: PlayerUiState,
    private val episodeIndex: Int,
    private val episodeItem: SeriesSeason?,
    private val onEpisodeSelected: (Any?) -> Unit,
    private val onPurchaseClick: (Any?) -> Unit,
    private val onSheetAction: (Any?, Any?) -> Unit,
    private val onDismiss: () -> Unit,
    private val onRetry: () -> Unit,
    private val onClose: () -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        content: ColumnScope,
        composer: Composer,
        changed: Int
    ): Unit {
        // Runs the body unless the change flags report unchanged inputs and the composer allows
        // skipping; in that case skipToGroupEnd keeps the content emitted last time.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val detail = screenState.detail
            val nextItem = screenState.getNextItem(episodeIndex)
            // False when no item follows episodeIndex, so reminder is never read from a null next
            // item.
            val reminder = nextItem != null && nextItem.reminder
            val localization = screenState.localization
            val suggestions = screenState.suggestions
            // Rebuilt only when onSheetAction changes or screenState is a different instance;
            // otherwise the cached dispatcher is reused, so the argument stays stable across
            // recompositions.
            val function = composer.cache(
                composer.changed(onSheetAction) or composer.changedInstance(screenState)
            ) {
                LambdaDispatcher2(13, onSheetAction, screenState)
            }
            SeasonComponents.SeasonDetailContent(
                detail,
                reminder,
                localization,
                episodeItem,
                suggestions,
                onEpisodeSelected,
                onPurchaseClick,
                function,
                onDismiss,
                onRetry,
                onClose,
                composer,
                48
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
