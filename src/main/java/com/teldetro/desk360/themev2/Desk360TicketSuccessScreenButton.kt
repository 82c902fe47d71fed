/*
 * Styles a container view as a bordered, rounded button using the ticket success screen settings
 * in Desk360SDK.config. Each of the three constructors runs the same steps on one shared
 * GradientDrawable: it sets the fill colour and a 2-pixel stroke colour, may add elevation, picks
 * a corner radius from the style id, and then assigns the drawable as the background. The settings
 * are read only during construction, so an existing instance does not pick up later config
 * changes. Radii are given in dp and turned into pixels by convertDpToPixel using the display
 * density.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.constraintlayout.widget.ConstraintLayout

import com.teldetro.desk360.helper.Desk360SDK

class Desk360TicketSuccessScreenButton : ConstraintLayout {

    /**
     * Each constructor configures this drawable step by step and assigns it as the background only
     * at the end.
     */
    private val gradientDrawable = GradientDrawable()

    constructor(context: Context) : super(context) {
        gradientDrawable.setColor(
            Color.parseColor(
                Desk360SDK.config?.data?.ticket_success_screen?.button_background_color
            )
        )
        // The stroke width of 2 is passed as raw pixels and is not converted from dp, so the
        // border looks thinner on denser screens.
        gradientDrawable.setStroke(
            2, Color.parseColor(
                Desk360SDK.config?.data?.ticket_success_screen?.button_border_color
            )
        )
        if (Desk360SDK.config?.data?.ticket_success_screen?.button_shadow_is_hidden == true)
            elevation = 20f
        // Style ids 1 to 4 map to 28, 10, 2 and 0 dp. Any other id, or a null anywhere in the
        // config chain, falls back to 28 dp, the same as id 1.
        when (Desk360SDK.config?.data?.ticket_success_screen?.button_style_id) {
            1 -> gradientDrawable.cornerRadius = convertDpToPixel(28.0f, context)
            2 -> gradientDrawable.cornerRadius = convertDpToPixel(10.0f, context)
            3 -> gradientDrawable.cornerRadius = convertDpToPixel(2.0f, context)
            4 -> gradientDrawable.cornerRadius = convertDpToPixel(0.0f, context)
            else -> gradientDrawable.cornerRadius = convertDpToPixel(28.0f, context)
        }
        background = gradientDrawable
    }

    /**
     * This is the inflation constructor. The XML attributes go to ConstraintLayout, but the
     * background assigned below replaces any background declared in XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        gradientDrawable.setColor(
            Color.parseColor(
                Desk360SDK.config?.data?.ticket_success_screen?.button_background_color
            )
        )
        gradientDrawable.setStroke(
            2, Color.parseColor(
                Desk360SDK.config?.data?.ticket_success_screen?.button_border_color
            )
        )
        if (Desk360SDK.config?.data?.ticket_success_screen?.button_shadow_is_hidden == true)
            elevation = 20f
        when (Desk360SDK.config?.data?.ticket_success_screen?.button_style_id) {
            1 -> gradientDrawable.cornerRadius = convertDpToPixel(28.0f, context)
            2 -> gradientDrawable.cornerRadius = convertDpToPixel(10.0f, context)
            3 -> gradientDrawable.cornerRadius = convertDpToPixel(2.0f, context)
            4 -> gradientDrawable.cornerRadius = convertDpToPixel(0.0f, context)
            else -> gradientDrawable.cornerRadius = convertDpToPixel(28.0f, context)
        }
        background = gradientDrawable
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        gradientDrawable.setColor(
            Color.parseColor(
                Desk360SDK.config?.data?.ticket_success_screen?.button_background_color
            )
        )
        gradientDrawable.setStroke(
            2, Color.parseColor(
                Desk360SDK.config?.data?.ticket_success_screen?.button_border_color
            )
        )
        if (Desk360SDK.config?.data?.ticket_success_screen?.button_shadow_is_hidden == true)
            elevation = 20f
        when (Desk360SDK.config?.data?.ticket_success_screen?.button_style_id) {
            1 -> gradientDrawable.cornerRadius = convertDpToPixel(28.0f, context)
            2 -> gradientDrawable.cornerRadius = convertDpToPixel(10.0f, context)
            3 -> gradientDrawable.cornerRadius = convertDpToPixel(2.0f, context)
            4 -> gradientDrawable.cornerRadius = convertDpToPixel(0.0f, context)
            else -> gradientDrawable.cornerRadius = convertDpToPixel(28.0f, context)
        }
        background = gradientDrawable
    }

    /**
     * Multiplies dp by densityDpi/160, which is the baseline density. For example, densityDpi 480
     * gives a factor of 3, so 28 dp becomes 84 px and 10 dp becomes 30 px.
     */
    private fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources: Resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        val px = dp * (metrics.densityDpi / 160f)

        return px
    }
}
