/*
 * Footer note text view styled from the Desk360SDK config: color and size come from
 * general_settings, text and visibility from first_screen. All three constructors repeat the same
 * reads once, and the config must already be loaded because the non-null assertions throw
 * otherwise.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360CommonFooterText : TextView {
    constructor(context: Context) : super(context) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.bottom_note_color))
        // The !! throws NullPointerException when config, data, general_settings or the size is
        // null; the resulting size is in sp.
        textSize = Desk360SDK.config?.data?.general_settings?.bottom_note_font_size!!.toFloat()
        text = Desk360SDK.config?.data?.first_screen?.bottom_note_text
        // This !! likewise throws when the flag or any object before it in the chain is null.
        // INVISIBLE still reserves the note's space in the layout, unlike GONE.
        if (!Desk360SDK.config?.data?.first_screen?.bottom_note_is_hidden!!) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.bottom_note_color))
        textSize = Desk360SDK.config?.data?.general_settings?.bottom_note_font_size!!.toFloat()
        text = Desk360SDK.config?.data?.first_screen?.bottom_note_text
        if (!Desk360SDK.config?.data?.first_screen?.bottom_note_is_hidden!!) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setTextColor(Color.parseColor(Desk360SDK.config?.data?.general_settings?.bottom_note_color))
        textSize = Desk360SDK.config?.data?.general_settings?.bottom_note_font_size!!.toFloat()
        text = Desk360SDK.config?.data?.first_screen?.bottom_note_text
        if (!Desk360SDK.config?.data?.first_screen?.bottom_note_is_hidden!!) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
        }
    }
}
