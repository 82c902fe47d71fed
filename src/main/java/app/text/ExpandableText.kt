package app.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.compose.ReadMoreText

/** A long text cut to its first part with [txtSeeMore], or whole with [txtSeeLess]; see [ReadMoreText.draw]. */
@Composable
fun ExpandableText(
    text: String,
    txtSeeMore: String,
    txtSeeLess: String,
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    fontWeight: FontWeight? = FontWeight.W300,
    lineHeight: TextUnit = 16.sp
) = ReadMoreText.draw(text, txtSeeLess, txtSeeMore, expanded, onClick, modifier, fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight)

