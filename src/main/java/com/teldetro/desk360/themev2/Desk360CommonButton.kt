/*
 * Styles a ConstraintLayout as a rounded, bordered button from the first_screen settings of the
 * loaded Desk360SDK config. Each of the three constructors runs the same steps. The fill and
 * border colors are parsed, elevation may be raised from the shadow flag, and button_style_id
 * picks a corner radius that convertDpToPixel scales from dp to pixels. The GradientDrawable is
 * then installed as the background. The config is read only during construction, so it must be in
 * place before the view is created or inflated.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.constraintlayout.widget.ConstraintLayout

import com.teldetro.desk360.helper.Desk360SDK

class Desk360CommonButton : ConstraintLayout {
    /**
     * One drawable per view, filled in by whichever constructor runs and then set as the
     * background; nothing changes it after construction.
     */
    private val gradientDrawable: GradientDrawable = GradientDrawable()

    constructor(context: Context) : super(context) {
        // When config or its data is null, the whole block is skipped and the background becomes a
        // GradientDrawable with no fill, stroke or rounding.
        Desk360SDK.config?.data?.apply {
            gradientDrawable.setColor(Color.parseColor(first_screen?.button_background_color))
            // The stroke width of 2 is in raw pixels, not dp, so the border covers less physical
            // width on denser screens.
            gradientDrawable.setStroke(
                2, Color.parseColor(
                    first_screen?.button_border_color
                )
            )
            if (first_screen?.button_shadow_is_hidden == true) {
                // Elevation is in pixels and is only set here; when the flag is false or null, the
                // view keeps its default elevation.
                this@Desk360CommonButton.elevation = 20f
            }
            // Ids 1 to 4 map to 28, 10, 2 and 0 dp; a null or any other id falls back to 28 dp,
            // the same as style 1.
            when (first_screen?.button_style_id) {
                1 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
                }
                2 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(10f, context)
                }
                3 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(2f, context)
                }
                4 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(0f, context)
                }
                else -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
                }
            }
        }
        background = gradientDrawable
    }

    /**
     * Same steps as the single-argument constructor; this two-argument form is the one
     * LayoutInflater calls when the view comes from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Desk360SDK.config?.data?.apply {
            gradientDrawable.setColor(Color.parseColor(first_screen?.button_background_color))
            gradientDrawable.setStroke(
                2, Color.parseColor(
                    first_screen?.button_border_color
                )
            )
            if (first_screen?.button_shadow_is_hidden == true) {
                this@Desk360CommonButton.elevation = 20f
            }
            when (first_screen?.button_style_id) {
                1 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
                }
                2 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(10f, context)
                }
                3 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(2f, context)
                }
                4 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(0f, context)
                }
                else -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
                }
            }
        }
        background = gradientDrawable
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        Desk360SDK.config?.data?.apply {
            gradientDrawable.setColor(Color.parseColor(first_screen?.button_background_color))
            gradientDrawable.setStroke(
                2, Color.parseColor(
                    first_screen?.button_border_color
                )
            )
            if (first_screen?.button_shadow_is_hidden == true) {
                this@Desk360CommonButton.elevation = 20f
            }
            when (first_screen?.button_style_id) {
                1 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
                }
                2 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(10f, context)
                }
                3 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(2f, context)
                }
                4 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(0f, context)
                }
                else -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
                }
            }
        }
        background = gradientDrawable
    }

    /**
     * Scales dp by densityDpi over the 160 dpi baseline, so 28 dp on a 480 dpi screen gives 28 × 3
     * = 84 px, and 0 dp stays 0 for square corners.
     */
    private fun convertDpToPixel(dp: Float, context: Context) = dp * (context.resources
        .displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}
