/*
 * Styles a ConstraintLayout as the pre-screen button, using the pre-screen section of the SDK
 * config. One GradientDrawable gets the fill colour, a border and a corner radius chosen by style
 * id, and then becomes the view's background. All three constructors repeat the same steps, so a
 * change must be made in each of them.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldetro.desk360.helper.Desk360SDK

class Desk360PreScreenButton : ConstraintLayout {
    constructor(context: Context) : super(context) {

        // Color.parseColor throws IllegalArgumentException when the configured string is not a
        // colour it recognizes, so a bad value stops the view from being built.
        gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.button_background_color))

        // The stroke width of 2 is in raw pixels and is not converted from dp, so it looks thinner
        // on denser screens.
        gradientDrawable.setStroke(2, Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.button_border_color))

        // Only an exact true raises the view to 20 px elevation. A false flag, a null flag or a
        // missing config keeps the default elevation.
        if (Desk360SDK.config?.data?.create_pre_screen?.button_shadow_is_hidden == true)
            elevation = 20f

        // Style ids 1 to 4 map to 28, 10, 2 and 0 dp. Any other id, or null, falls back to 28 dp,
        // the same as id 1.
        when (Desk360SDK.config?.data?.create_pre_screen?.button_style_id) {
            1 -> { gradientDrawable.cornerRadius = convertDpToPixel(28f, context) }
            2 -> { gradientDrawable.cornerRadius = convertDpToPixel(10f, context) }
            3 -> { gradientDrawable.cornerRadius = convertDpToPixel(2f, context) }
            4 -> { gradientDrawable.cornerRadius = convertDpToPixel(0f, context) }
            else -> { gradientDrawable.cornerRadius = convertDpToPixel(28f, context) }
        }

        background = gradientDrawable
    }

    /**
     * Runs the same steps as the one-argument constructor; this is the constructor a layout
     * inflater calls for XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.button_background_color))

        gradientDrawable.setStroke(2, Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.button_border_color))

        if (Desk360SDK.config?.data?.create_pre_screen?.button_shadow_is_hidden == true)
            elevation = 20f

        when (Desk360SDK.config?.data?.create_pre_screen?.button_style_id) {
            1 -> { gradientDrawable.cornerRadius = convertDpToPixel(28f, context) }
            2 -> { gradientDrawable.cornerRadius = convertDpToPixel(10f, context) }
            3 -> { gradientDrawable.cornerRadius = convertDpToPixel(2f, context) }
            4 -> { gradientDrawable.cornerRadius = convertDpToPixel(0f, context) }
            else -> { gradientDrawable.cornerRadius = convertDpToPixel(28f, context) }
        }

        background = gradientDrawable
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {

        gradientDrawable.setColor(Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.button_background_color))

        gradientDrawable.setStroke(2, Color.parseColor(Desk360SDK.config?.data?.create_pre_screen?.button_border_color))

        if (Desk360SDK.config?.data?.create_pre_screen?.button_shadow_is_hidden == true)
            elevation = 20f

        when (Desk360SDK.config?.data?.create_pre_screen?.button_style_id) {
            1 -> { gradientDrawable.cornerRadius = convertDpToPixel(28f, context) }
            2 -> { gradientDrawable.cornerRadius = convertDpToPixel(10f, context) }
            3 -> { gradientDrawable.cornerRadius = convertDpToPixel(2f, context) }
            4 -> { gradientDrawable.cornerRadius = convertDpToPixel(0f, context) }
            else -> { gradientDrawable.cornerRadius = convertDpToPixel(28f, context) }
        }

        background = gradientDrawable
    }

    /**
     * Although it is declared below the constructors, Kotlin runs this initializer right after the
     * super call and before any constructor body, so the drawable exists when the bodies use it.
     * Each view gets its own drawable.
     */
    private val gradientDrawable = GradientDrawable()

    private fun convertDpToPixel(dp: Float, context: Context): Float {
        // densityDpi / 160 gives the scale factor. At 480 dpi the factor is 3, so 28 dp becomes 84
        // px and 10 dp becomes 30 px.
        return dp * (context.resources.displayMetrics.densityDpi / 160f)
    }
}
