/*
 * Sets a button label's colour, size and text from first_screen in Desk360SDK.config. Every
 * constructor applies the same three steps, and the config must already be loaded with these
 * fields present.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.teldetro.desk360.helper.Desk360CustomStyle
import com.teldetro.desk360.helper.Desk360SDK

class Desk360TicketDetailScreenButtonText : AppCompatTextView {

    constructor(context: Context) : super(context, null) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.first_screen?.button_text_color))
        // The !! throws NullPointerException if the config, data, first_screen or the font size is
        // null. setTextSize(Float) treats the value as sp.
        setTextSize(Desk360SDK.config?.data?.first_screen?.button_text_font_size!!.toFloat())
        // The text's length is computed first, so a null button_text fails here with
        // NullPointerException before Desk360CustomStyle.setButtonText is called.
        text = Desk360CustomStyle.setButtonText(Desk360SDK.config?.data?.first_screen?.button_text?.length!!, Desk360SDK.config?.data?.first_screen?.button_text)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.first_screen?.button_text_color))
        // Same steps as the single-argument constructor, with the same null and colour-parsing
        // failures.
        setTextSize(Desk360SDK.config?.data?.first_screen?.button_text_font_size!!.toFloat())
        text = Desk360CustomStyle.setButtonText(Desk360SDK.config?.data?.first_screen?.button_text?.length!!, Desk360SDK.config?.data?.first_screen?.button_text)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.first_screen?.button_text_color))
        setTextSize(Desk360SDK.config?.data?.first_screen?.button_text_font_size!!.toFloat())
        text = Desk360CustomStyle.setButtonText(Desk360SDK.config?.data?.first_screen?.button_text?.length!!, Desk360SDK.config?.data?.first_screen?.button_text)
    }

}
