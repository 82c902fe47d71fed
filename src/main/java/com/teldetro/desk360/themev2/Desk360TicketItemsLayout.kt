/*
 * Gives a ticket-list item container a colored, rounded background and optional elevation, taken
 * from the SDK's global theme config. All three constructors repeat the same steps: read the
 * ticket list screen settings, fill the view's GradientDrawable with a color and a corner radius
 * chosen by list type, then set it as the background. Radii are written in dp and converted to
 * pixels with the screen density.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.constraintlayout.widget.ConstraintLayout

import com.teldetro.desk360.helper.Desk360SDK

class Desk360TicketItemsLayout : ConstraintLayout {
    /**
     * Created by the property initializer before any constructor body runs, so each constructor
     * can configure it.
     */
    private val gradientDrawable = GradientDrawable()

    constructor(context: Context) : super(context) {
        // With no loaded config the block is skipped and the drawable is set unconfigured; a color
        // string Color.parseColor cannot parse throws, so construction fails.
        Desk360SDK.config?.data?.let { data ->
            gradientDrawable.setColor(Color.parseColor(data.ticket_list_screen?.ticket_item_backgroud_color))
            // Types 1, 2, 3 and 4 give 10dp, 4dp, 2dp and square corners; any other value, or a
            // null type, falls back to 10dp.
            when (data.ticket_list_screen?.ticket_list_type) {
                1 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(10F, context)
                }

                2 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(4F, context)
                }

                3 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(2F, context)
                }

                4 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(0F, context)
                }

                else -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(10F, context)
                }
            }
            data.ticket_list_screen?.let {
                // Comparing with true treats a null flag as false, leaving elevation untouched;
                // elevation is in pixels, not dp.
                if (it.ticket_item_shadow_is_hidden == true) {
                    this.elevation = 20F
                }
            }
        }
        // Runs even when config is absent, so every item gets a drawable background.
        background = gradientDrawable
    }

    /**
     * Used for XML inflation; the body matches the one-argument constructor, so theme changes must
     * be made in all three.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Desk360SDK.config?.data?.let { data ->
            gradientDrawable.setColor(Color.parseColor(data.ticket_list_screen?.ticket_item_backgroud_color))
            when (data.ticket_list_screen?.ticket_list_type) {
                1 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(10F, context)
                }

                2 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(4F, context)
                }

                3 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(2F, context)
                }

                4 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(0F, context)
                }

                else -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(10F, context)
                }
            }
            data.ticket_list_screen?.let {
                if (it.ticket_item_shadow_is_hidden == true) {
                    this.elevation = 20F
                }
            }
        }
        background = gradientDrawable
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        Desk360SDK.config?.data?.let { data ->
            gradientDrawable.setColor(Color.parseColor(data.ticket_list_screen?.ticket_item_backgroud_color))
            when (data.ticket_list_screen?.ticket_list_type) {
                1 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(10F, context)
                }

                2 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(4F, context)
                }

                3 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(2F, context)
                }

                4 -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(0F, context)
                }

                else -> {
                    gradientDrawable.cornerRadius = convertDpToPixel(10F, context)
                }
            }
            data.ticket_list_screen?.let {
                if (it.ticket_item_shadow_is_hidden == true) {
                    this.elevation = 20F
                }
            }
        }
        background = gradientDrawable
    }

    private fun convertDpToPixel(dp: Float, context: Context): Float {
        // Scales by densityDpi over the 160 dpi baseline, e.g. 10dp at 480 dpi gives 10 × 480 /
        // 160 = 30 pixels.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
