package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.ui.renderSectionHeader
import home.HomeLocalization

/**
 * A home grid's full-width section header with its "View All" link: kind 5 titles the
 * you-might-like grid, kind 17 the liked series (the editor's picks) that follow it.
 */
class ViewAllHeaderContent(
    @JvmField val kind: Int,
    @JvmField val localization: HomeLocalization,
    @JvmField val onViewAll: () -> Unit,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) {
        val title = if (kind == 17) localization.editorPicksTitle else localization.ymlTitle
        Column {
            renderSectionHeader(title, localization.viewAll, onViewAll)
        }
    }
}
