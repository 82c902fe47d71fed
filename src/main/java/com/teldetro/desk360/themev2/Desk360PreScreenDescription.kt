/*
 * Fills the pre-screen description TextView with its text and colour from the SDK config, and sets
 * its font size only when one is configured. Every constructor repeats the same block, which does
 * nothing when the config or its data is null.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.teldetro.desk360.helper.Desk360SDK

class Desk360PreScreenDescription : AppCompatTextView {
    constructor(context: Context) : super(context, null) {
        Desk360SDK.config?.data?.let { data ->
            setTextColor(Color.parseColor(data.create_pre_screen?.description_color))
            // Assigned even when null, which replaces any text given in XML attributes with empty
            // text.
            text = data.create_pre_screen?.description
            // When no size is configured, the XML or theme size stays. Otherwise the value goes
            // through toInt(), so only a whole number of sp is applied.
            data.create_pre_screen?.description_font_size?.let {
                textSize = it.toInt().toFloat()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Desk360SDK.config?.data?.let { data ->
            setTextColor(Color.parseColor(data.create_pre_screen?.description_color))
            // As in the first constructor, a null description here clears any android:text read
            // from attrs by the super constructor.
            text = data.create_pre_screen?.description
            data.create_pre_screen?.description_font_size?.let {
                textSize = it.toInt().toFloat()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        Desk360SDK.config?.data?.let { data ->
            setTextColor(Color.parseColor(data.create_pre_screen?.description_color))
            text = data.create_pre_screen?.description
            data.create_pre_screen?.description_font_size?.let {
                textSize = it.toInt().toFloat()
            }
        }
    }
}
