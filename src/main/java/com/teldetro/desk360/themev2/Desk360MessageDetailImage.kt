/*
 * Shows a small icon beside chat messages in the ticket detail screen, driven by
 * Desk360SDK.config, which is read once when the view is built. Each constructor repeats the same
 * steps: it picks visibility and image from chat_box_style, then tints the icon with the receiver
 * background color. When no config data is loaded, the constructors change nothing, so the view
 * keeps whatever its layout declared.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View

import com.teldetro.desk360.R as R_2
import com.teldetro.desk360.helper.Desk360SDK

class Desk360MessageDetailImage : androidx.appcompat.widget.AppCompatImageView {
    constructor(context: Context) : super(context) {

        // Styling is applied only once the config has been loaded
        val data = Desk360SDK.config?.data
        if (data != null) {
            // Only style 4 shows the icon. Any other value, including a missing style, hides it.
            when (data.ticket_detail_screen?.chat_box_style) {
                4 -> {
                    this.setImageResource(R_2.drawable.sent_small_icon)
                    visibility = View.VISIBLE
                }
                else -> {
                    // Resource id 0 removes any background, and GONE hides the view without
                    // reserving layout space.
                    this.setBackgroundResource(0)
                    visibility = View.GONE
                }
            }

            // SRC_ATOP tints only the icon's opaque pixels with the receiver background color,
            // keeping its shape. A color that is present must parse or this throws.
            data.ticket_detail_screen?.chat_receiver_background_color?.let {
                this.setColorFilter(Color.parseColor(it), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val data = Desk360SDK.config?.data
        if (data != null) {
            when (data.ticket_detail_screen?.chat_box_style) {
                4 -> {
                    // This runs after super has read the XML attributes, so the image replaces any
                    // src given in the layout.
                    this.setImageResource(R_2.drawable.sent_small_icon)
                    visibility = View.VISIBLE
                }
                else -> {
                    this.setBackgroundResource(0)
                    visibility = View.GONE
                }
            }

            data.ticket_detail_screen?.chat_receiver_background_color?.let {
                this.setColorFilter(Color.parseColor(it), PorterDuff.Mode.SRC_ATOP)
            }
        }

    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val data = Desk360SDK.config?.data
        if (data != null) {
            when (data.ticket_detail_screen?.chat_box_style) {
                4 -> {
                    this.setImageResource(R_2.drawable.sent_small_icon)
                    visibility = View.VISIBLE
                }
                else -> {
                    this.setBackgroundResource(0)
                    visibility = View.GONE
                }
            }

            // The tint is set after the visibility choice, so a hidden icon still carries the tint
            // if it is later made visible.
            data.ticket_detail_screen?.chat_receiver_background_color?.let {
                this.setColorFilter(Color.parseColor(it), PorterDuff.Mode.SRC_ATOP)
            }
        }

    }

}
