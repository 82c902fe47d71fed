/*
 * Text view for button labels whose color, size and text come from the first_screen section of the
 * Desk360SDK config, read once in whichever constructor runs. The label string is passed through
 * Desk360CustomStyle.setButtonText together with its length, and whatever that returns becomes the
 * text.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360CustomStyle
import com.teldetro.desk360.helper.Desk360SDK

class Desk360CommonButtonText : AppCompatTextView {

    constructor(context: Context) : super(context, null) {
        Desk360SDK.config?.data?.apply {
            setTextColor(Color.parseColor(first_screen?.button_text_color))

            // setTextSize(float) takes the value as sp; toInt() first drops any fraction, so 15.8
            // becomes 15 sp, and a null size leaves the inherited size.
            first_screen?.button_text_font_size?.let { setTextSize(it.toInt().toFloat()) }

            // When button_text is null, its length is null and let is skipped, so the text is set
            // to null, which TextView shows as empty.
            text = first_screen?.button_text?.length?.let {
                Desk360CustomStyle.setButtonText(
                    it,
                    first_screen?.button_text
                )
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Desk360SDK.config?.data?.apply {
            setTextColor(Color.parseColor(first_screen?.button_text_color))

            first_screen?.button_text_font_size?.let { setTextSize(it.toInt().toFloat()) }

            text = first_screen?.button_text?.length?.let {
                Desk360CustomStyle.setButtonText(
                    it,
                    first_screen?.button_text
                )
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        Desk360SDK.config?.data?.apply {
            setTextColor(Color.parseColor(first_screen?.button_text_color))

            first_screen?.button_text_font_size?.let { setTextSize(it.toInt().toFloat()) }

            text = first_screen?.button_text?.length?.let {
                Desk360CustomStyle.setButtonText(
                    it,
                    first_screen?.button_text
                )
            }
        }
    }

}
