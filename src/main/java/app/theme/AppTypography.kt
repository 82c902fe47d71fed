/*
 * Builds every text style from one private helper, so all styles share the default font family, no
 * font padding and centred line height without trimming, and differ only in size, line height and
 * weight. The single styles feed both the material3 Typography and the Styles group. The extra
 * names are aliases of those same objects, not copies.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.material3.Typography as M3Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

/**
 * The app's text styles. One material3 [Typography] (also read as `Typography` and `d`), the single
 * styles the screens copy from, and the groups some screens name (`styles.body`, `labels.small`,
 * `Default.bodySmall`, `instance.labelStyle`).
 */
object AppTypography {
    @JvmField val fontFamily: FontFamily = FontFamily.Default
    @JvmField val platformTextStyle = PlatformTextStyle(includeFontPadding = false)
    @JvmField val lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)

    /**
     * Takes size and line height as whole sp. For example, style(14, 19, FontWeight.Medium) gives
     * 14 sp text on 19 sp lines, which is labelLarge.
     */
    private fun style(size: Int, line: Int, weight: FontWeight = FontWeight.Normal) = TextStyle(
        fontFamily = fontFamily, fontWeight = weight, fontSize = size.sp, lineHeight = line.sp,
        platformStyle = platformTextStyle, lineHeightStyle = lineHeightStyle
    )

    @JvmField val bodyLarge = style(16, 22)
    @JvmField val bodyMedium = style(14, 19)
    @JvmField val bodySmall = style(12, 16)
    @JvmField val labelLarge = style(14, 19, FontWeight.Medium)
    @JvmField val labelMedium = style(12, 16, FontWeight.Medium)
    @JvmField val labelSmall = style(10, 14, FontWeight.Medium)
    /**
     * body and k are the same object as bodyMedium, and b is the same object as bodyLarge. Each
     * must come after the style it copies.
     */
    @JvmField val body = bodyMedium
    @JvmField val k = bodyMedium
    @JvmField val b = bodyLarge
    @JvmField val Title3 = style(18, 24, FontWeight.SemiBold)
    @JvmField val subTitle3 = style(16, 22, FontWeight.Medium)

    /**
     * The title styles exist only inside this Typography, while the other slots reuse the fields
     * above, so a change to a field also reaches MaterialTheme. Slots left out keep the material3
     * defaults.
     */
    @JvmField val typography: Typography = M3Typography(
        titleLarge = style(22, 28, FontWeight.Bold),
        titleMedium = style(16, 22, FontWeight.SemiBold),
        titleSmall = style(14, 19, FontWeight.SemiBold),
        bodyLarge = bodyLarge,
        bodyMedium = bodyMedium,
        bodySmall = bodySmall,
        labelLarge = labelLarge,
        labelMedium = labelMedium,
        labelSmall = labelSmall
    )
    @JvmField val Typography: Typography = typography
    @JvmField val d: Typography = typography

    /** A group of styles under the names the screens use. */
    class Styles(
        @JvmField val body: TextStyle,
        @JvmField val bodySmall: TextStyle,
        @JvmField val small: TextStyle,
        @JvmField val labelStyle: TextStyle
    )

    /**
     * Maps body to bodyMedium, bodySmall to bodySmall, small to labelSmall and labelStyle to
     * labelMedium. Default, labels and instance are this same object.
     */
    @JvmField val styles = Styles(bodyMedium, bodySmall, labelSmall, labelMedium)
    @JvmField val Default = styles
    @JvmField val labels = styles
    @JvmField val instance = styles
}
