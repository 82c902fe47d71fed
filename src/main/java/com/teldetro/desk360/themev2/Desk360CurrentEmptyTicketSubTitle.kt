/*
 * Shows the empty-state line for the current tickets tab. It is colored with the ticket list tab
 * text color and filled with the empty-current text from the SDK config. The three constructors
 * run the same two steps once, at creation.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360CurrentEmptyTicketSubTitle : AppCompatTextView {
    constructor(context: Context) : super(context, null) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.ticket_list_screen?.tab_text_color))
        // The let runs even when ticket_list_screen is null, and it?. then yields null, which a
        // TextView shows as empty text.
        text = Desk360SDK.config?.data?.ticket_list_screen.let { it?.ticket_list_empty_current_text }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.ticket_list_screen?.tab_text_color))
        text = Desk360SDK.config?.data?.ticket_list_screen.let { it?.ticket_list_empty_current_text }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.ticket_list_screen?.tab_text_color))
        text = Desk360SDK.config?.data?.ticket_list_screen.let { it?.ticket_list_empty_current_text }
    }
}
