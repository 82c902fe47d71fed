package app.text

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/** The drawable [res]; see [IconKt2.Icon]. */
@Composable
fun IconResource(modifier: Modifier = Modifier, @DrawableRes res: Int) = IconKt2.Icon(modifier, res)

/** The drawable [resId]; see [IconKt2.Icon]. */
@Composable
fun DrawableIcon(modifier: Modifier, @DrawableRes resId: Int) = IconKt2.Icon(modifier, resId)

/** The drawable [iconId]; see [IconKt2.Icon]. */
@Composable
fun Icon(@DrawableRes iconId: Int, modifier: Modifier = Modifier) = IconKt2.Icon(modifier, iconId)

/** [html] as styled text; see [htmlToAnnotatedString]. */
fun parseAnnotatedString(html: String): AnnotatedString = html.htmlToAnnotatedString()
