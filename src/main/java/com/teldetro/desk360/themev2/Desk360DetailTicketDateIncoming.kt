/*
 * Colors the date on incoming ticket detail messages with the chat sender date color, read from
 * the SDK config once in each constructor. The nested let calls also run on null values, and the
 * inner it?. accesses turn a missing level into a null color string.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360DetailTicketDateIncoming : AppCompatTextView {
    constructor(context: Context) : super(context, null) {
        // Only the color is set here; text and size come from XML attributes or defaults.
        setTextColor(Color.parseColor(Desk360SDK.config?.data.let { it?.ticket_detail_screen.let { it?.chat_sender_date_color } }))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data.let { it?.ticket_detail_screen.let { it?.chat_sender_date_color } }))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data.let { it?.ticket_detail_screen.let { it?.chat_sender_date_color } }))
    }
}
