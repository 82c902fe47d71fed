package search

import dev.shorten.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Each instance renders one of six fixed text layouts chosen by kind. Only text varies between
 * instances of the same kind.
 */
class TextItemContent(
    val text: String,
    val kind: Int,
) : @Composable (Any?) -> Unit {
    /**
     * Arguments are cast to what the chosen branch needs. Kinds 0 to 2 expect a LazyItemScope,
     * kind 3 a LazyGridItemScope, and kind 4 and every other value a RowScope. A mismatched kind
     * fails with ClassCastException.
     */
    @Composable
    override fun invoke(p1: Any?) =
        when (kind) {
            0 -> {
                titleItem(
                    item = p1 as LazyItemScope,
                )
            }
            1 -> {
                plainTitleItem(
                    item = p1 as LazyItemScope,
                )
            }
            2 -> {
                imageTitleItem(
                    item = p1 as LazyItemScope,
                )
            }
            3 -> {
                gridTitleItem(
                    item = p1 as LazyGridItemScope,
                )
            }
            4 -> {
                buttonText(
                    item = p1 as RowScope,
                )
            }
            else -> {
                // Every kind outside 0 to 4, including negative values, lands here.
                altButtonText(
                    item = p1 as RowScope,
                )
            }
        }

    @Composable
    private fun titleItem(
        item: LazyItemScope,
    ) {
        // Size 18 and line height 32 match plainTitleItem. This variant differs by passing
        // AppColors.Text and FontWeight.W600.
        Text(
            text, color = AppColors.Text, fontSize = 18.sp, fontWeight = FontWeight.W600, lineHeight = 32.sp
        )
    }

    @Composable
    private fun plainTitleItem(
        item: LazyItemScope,
    ) {
        // Passes no colour where titleItem passes AppColors.Text, and uses FontWeight.Medium
        // instead of FontWeight.W600.
        Text(
            text, fontSize = 18.sp, fontWeight = FontWeight.Medium, lineHeight = 32.sp
        )
    }

    @Composable
    private fun imageTitleItem(
        item: LazyItemScope,
    ) {
        val companion = Modifier
        val modifier = companion.fillMaxWidth(1.0f)
        // Children are emitted in this order: an 8 spacer, the image, the text, then a 24 spacer.
        Column(modifier, Arrangement.Center, Alignment.CenterHorizontally) {
        Spacer(companion.height(8.dp))
        Image(
            painterResource(R.drawable.ic_search_not_found), null
        )
        // Uses the error-container colour with line height 24, where the other titles use 32.
        Text(
            text, color = AppColors.ErrorContainer, fontSize = 18.sp, fontWeight = FontWeight.W600, lineHeight = 24.sp
        )
        Spacer(companion.height(24.dp))
        }
    }

    @Composable
    private fun gridTitleItem(
        item: LazyGridItemScope,
    ) {
        val companion = Modifier
        val modifier = companion.fillMaxWidth(1.0f)
        // Compared with imageTitleItem, this uses the top arrangement and start alignment.
        Column(modifier) {
        Text(
            text, fontSize = 18.sp, fontWeight = FontWeight.W600, lineHeight = 32.sp
        )
        // Only a trailing 8 spacer follows the text. There is no leading spacer or image here.
        Spacer(companion.height(8.dp))
        }
    }

    @Composable
    private fun buttonText(
        item: RowScope,
    ) {
        // buttonText and altButtonText build the same style except for FontWeight.W600 versus
        // FontWeight.Medium. Both use size 14 with line height 19.12.
        val style = AppTypography.Typography.bodyMedium.merge(
            TextStyle(color = AppColors.Text, fontSize = 14.sp, fontWeight = FontWeight.W600, textAlign = TextAlign.Left, lineHeight = 19.12.sp)
        )
        // Colour, size and weight are not passed here, so the style above is the only
        // place they are set.
        Text(
            text, style = style
        )
    }

    @Composable
    private fun altButtonText(
        item: RowScope,
    ) {
        val style = AppTypography.Typography.bodyMedium.merge(
            TextStyle(color = AppColors.Text, fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Left, lineHeight = 19.12.sp)
        )
        Text(
            text, style = style
        )
    }
}
