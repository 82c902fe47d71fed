/*
 * Styles a text view as the create screen's footer note, using the SDK's shared config at
 * construction time. Each of the three constructors repeats the same four steps: color and font
 * size come from general settings, and the text and visibility come from the create-screen
 * section. The config must already be loaded, because a missing data object or font size stops
 * construction with an exception.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360CreateScreenFooter : AppCompatTextView {
    /**
     * Used when the view is built in code: attrs is null, so only the config values below style
     * it.
     */
    constructor(context: Context) : super(context, null) {
        val data = Desk360SDK.config?.data
        // parseColor accepts strings such as #RRGGBB or #AARRGGBB, for example #808080 gives mid
        // grey.
        setTextColor(Color.parseColor(data?.general_settings?.bottom_note_color))
        // The one-argument setTextSize reads the value as scaled pixels (sp); the !! throws
        // NullPointerException if config, data or the size is null.
        setTextSize(data?.general_settings?.bottom_note_font_size?.toFloat()!!)
        text = data?.create_screen?.bottom_note_text
        // a true bottom_note_is_hidden flag shows the note
        visibility = if (data?.create_screen?.bottom_note_is_hidden!!) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Called by XML inflation; the steps match the code-built constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val data = Desk360SDK.config?.data
        setTextColor(Color.parseColor(data?.general_settings?.bottom_note_color))
        setTextSize(data?.general_settings?.bottom_note_font_size?.toFloat()!!)
        text = data?.create_screen?.bottom_note_text
        visibility = if (data?.create_screen?.bottom_note_is_hidden!!) View.VISIBLE else View.INVISIBLE
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        val data = Desk360SDK.config?.data
        setTextColor(Color.parseColor(data?.general_settings?.bottom_note_color))
        setTextSize(data?.general_settings?.bottom_note_font_size?.toFloat()!!)
        text = data?.create_screen?.bottom_note_text
        visibility = if (data?.create_screen?.bottom_note_is_hidden!!) View.VISIBLE else View.INVISIBLE
    }
}
