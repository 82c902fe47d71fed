/*
 * Applies the pre-screen button's text colour, size and label from the SDK config when the view is
 * constructed. Every constructor runs the same block. When the config or its data is null, the
 * whole block is skipped and the TextView keeps its defaults.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.teldetro.desk360.helper.Desk360CustomStyle
import com.teldetro.desk360.helper.Desk360SDK

class Desk360PreScreenButtonText : AppCompatTextView {
    constructor(context: Context) : super(context, null) {
        Desk360SDK.config?.data?.let { data ->
            setTextColor(Color.parseColor(data.create_pre_screen?.button_text_color))
            // The !! throws NullPointerException when data exists but button_text_font_size is
            // missing. The textSize setter reads the float as sp.
            textSize = data.create_pre_screen?.button_text_font_size!!.toFloat()
            // If button_text is null, the let is skipped and text becomes null, which shows as
            // empty. Otherwise the label is the result of passing its length and the text to
            // Desk360CustomStyle.setButtonText.
            text = data.create_pre_screen?.button_text?.length?.let { length ->
                Desk360CustomStyle.setButtonText(length, data.create_pre_screen?.button_text)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Desk360SDK.config?.data?.let { data ->
            setTextColor(Color.parseColor(data.create_pre_screen?.button_text_color))
            textSize = data.create_pre_screen?.button_text_font_size!!.toFloat()
            text = data.create_pre_screen?.button_text?.length?.let { length ->
                Desk360CustomStyle.setButtonText(length, data.create_pre_screen?.button_text)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        Desk360SDK.config?.data?.let { data ->
            setTextColor(Color.parseColor(data.create_pre_screen?.button_text_color))
            textSize = data.create_pre_screen?.button_text_font_size!!.toFloat()
            text = data.create_pre_screen?.button_text?.length?.let { length ->
                Desk360CustomStyle.setButtonText(length, data.create_pre_screen?.button_text)
            }
        }
    }
}
