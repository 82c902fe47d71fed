/*
 * Styles a ConstraintLayout as a themed button from the first_screen settings in
 * Desk360SDK.config: a fill colour, a 2-pixel border, optional elevation and a corner radius
 * picked by button_style_id. All three constructors repeat the same steps on one shared
 * GradientDrawable and then install it as the background. If the config or its data is null, the
 * styling block is skipped and the background is an unstyled GradientDrawable.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldetro.desk360.helper.Desk360SDK

class Desk360TicketDetailScreenButton : ConstraintLayout {

    /**
     * Created during field initialisation, before any constructor body runs, so each constructor
     * can configure it and then set it as the background.
     */
    private val gradientDrawable = GradientDrawable()

    constructor(context: Context) : super(context) {
        // Color.parseColor throws IllegalArgumentException for an unrecognised colour string, so a
        // bad configured colour fails construction. The stroke width 2 is in raw pixels, not dp.
        Desk360SDK.config?.data?.let { data ->
            gradientDrawable.setColor(Color.parseColor(data.first_screen?.button_background_color))
            gradientDrawable.setStroke(2, Color.parseColor(data.first_screen?.button_border_color))

            // Elevation 20 is applied only when button_shadow_is_hidden is exactly true; false or
            // null leaves the default elevation.
            if (data.first_screen?.button_shadow_is_hidden == true) {
                this.elevation = 20F
            }

            // Maps the style id to a radius in dp: 1 gives 28, 2 gives 10, 3 gives 2 and 4 gives
            // 0. Any other id, including null, falls back to 28.
            when (data.first_screen?.button_style_id) {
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
                else -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
            }
        }

        // Runs even when the config is missing, so the view always gets this drawable as its
        // background.
        background = gradientDrawable
    }

    /**
     * Same styling as the single-argument constructor; this is the one used when the view is
     * inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Desk360SDK.config?.data?.let { data ->
            gradientDrawable.setColor(Color.parseColor(data.first_screen?.button_background_color))
            gradientDrawable.setStroke(2, Color.parseColor(data.first_screen?.button_border_color))

            if (data.first_screen?.button_shadow_is_hidden == true) {
                this.elevation = 20F
            }

            when (data.first_screen?.button_style_id) {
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
                else -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
            }
        }

        background = gradientDrawable
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        Desk360SDK.config?.data?.let { data ->
            gradientDrawable.setColor(Color.parseColor(data.first_screen?.button_background_color))
            gradientDrawable.setStroke(2, Color.parseColor(data.first_screen?.button_border_color))

            if (data.first_screen?.button_shadow_is_hidden == true) {
                this.elevation = 20F
            }

            when (data.first_screen?.button_style_id) {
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
                else -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
            }
        }

        background = gradientDrawable
    }

    /**
     * Scales dp by densityDpi / 160 (DENSITY_DEFAULT). For example, 28dp on a 480dpi screen gives
     * 28 * 3 = 84 pixels, and 0dp stays 0.
     */
    private fun convertDpToPixel(dp: Float, context: Context): Float {
        val metrics = context.resources.displayMetrics
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

}
