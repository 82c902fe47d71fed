/*
 * Shows the ticket success screen description, taking its colour, text and size from
 * Desk360SDK.config. Every constructor applies these three settings after the superclass call, so
 * they override any matching values given in XML attributes.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360TicketSuccessScreenDesc : AppCompatTextView {

    constructor(context: Context) : super(context, null) {
        this.setTextColor(
            Color.parseColor(
                Desk360SDK.config?.data?.ticket_success_screen?.description_color
            )
        )
        // A null description clears the view, because TextView treats null text as empty.
        this.text = Desk360SDK.config?.data?.ticket_success_screen?.description
        // The textSize setter reads the value as sp. The !! throws NullPointerException when the
        // config, its data, the success screen or the font size is null.
        this.textSize =
            Desk360SDK.config?.data?.ticket_success_screen?.description_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.setTextColor(
            Color.parseColor(
                Desk360SDK.config?.data?.ticket_success_screen?.description_color
            )
        )
        this.text = Desk360SDK.config?.data?.ticket_success_screen?.description
        this.textSize =
            Desk360SDK.config?.data?.ticket_success_screen?.description_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.setTextColor(
            Color.parseColor(
                Desk360SDK.config?.data?.ticket_success_screen?.description_color
            )
        )
        this.text = Desk360SDK.config?.data?.ticket_success_screen?.description
        this.textSize =
            Desk360SDK.config?.data?.ticket_success_screen?.description_font_size!!.toFloat()
    }
}
