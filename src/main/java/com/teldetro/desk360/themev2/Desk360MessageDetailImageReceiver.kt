/*
 * Shows a small receiver icon in the ticket detail chat, tinted with the sender background color,
 * as the counterpart of the sent icon view. Each constructor reads Desk360SDK.config once and
 * applies the same two steps. It chooses image and visibility from chat_box_style, then sets the
 * color filter.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.teldetro.desk360.R as R_2
import com.teldetro.desk360.helper.Desk360SDK

class Desk360MessageDetailImageReceiver : ImageView {
    constructor(context: Context) : super(context) {

        // There is no null guard on the config here. When the config or any link in the chain is
        // missing, the style is null and the else branch runs, so the view ends up GONE rather
        // than keeping its layout state.
        when (Desk360SDK.config?.data?.ticket_detail_screen?.chat_box_style) {
            4 -> {
                // Only style 4 shows this receiver icon. Because this runs after super, it
                // replaces any src set in XML.
                this.setImageResource(R_2.drawable.receiver_small_icon)
                visibility = View.VISIBLE
            }
            else -> {
                this.setBackgroundResource(0)
                visibility = View.GONE
            }
        }

        // The tint is applied even when hidden, so chat_sender_background_color, when present,
        // must be a parseable color string.
        Desk360SDK.config?.data?.ticket_detail_screen?.chat_sender_background_color?.let {
            this.setColorFilter(
                Color.parseColor(it),
                PorterDuff.Mode.SRC_ATOP
            )
        }



    }

    /**
     * The XML constructor applies the attributes first, then the config overrides image,
     * visibility and tint in the same way.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        when (Desk360SDK.config?.data?.ticket_detail_screen?.chat_box_style) {
            4 -> {
                this.setImageResource(R_2.drawable.receiver_small_icon)
                visibility = View.VISIBLE
            }
            else -> {
                this.setBackgroundResource(0)
                visibility = View.GONE
            }
        }

        Desk360SDK.config?.data?.ticket_detail_screen?.chat_sender_background_color?.let {
            this.setColorFilter(
                Color.parseColor(it),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        when (Desk360SDK.config?.data?.ticket_detail_screen?.chat_box_style) {
            4 -> {
                this.setImageResource(R_2.drawable.receiver_small_icon)
                visibility = View.VISIBLE
            }
            else -> {
                this.setBackgroundResource(0)
                visibility = View.GONE
            }
        }

        Desk360SDK.config?.data?.ticket_detail_screen?.chat_sender_background_color?.let {
            this.setColorFilter(
                Color.parseColor(it),
                PorterDuff.Mode.SRC_ATOP
            )
        }

    }
}
