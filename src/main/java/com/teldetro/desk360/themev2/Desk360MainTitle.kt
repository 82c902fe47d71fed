/*
 * Styles a text view as a header title from the shared Desk360SDK.config when the view is built.
 * Every constructor first lets the superclass apply any XML attributes. It then overwrites the
 * text color and size from general_settings, so config values win over layout values. The config
 * is read only once, so it must be loaded before the view is inflated. Later config changes do not
 * restyle an existing view.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.teldetro.desk360.helper.Desk360SDK

class Desk360MainTitle : androidx.appcompat.widget.AppCompatTextView {
    constructor(context: Context) : super(context, null) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as an
        // unknown color name, so header_text_color must hold a valid color.
        this.setTextColor(
            Color.parseColor(
                Desk360SDK.config?.data?.general_settings?.header_text_color
            )
        )
        this.setTextSize(
            when {
                // setTextSize(Float) uses sp units, so a configured size of 18 gives 18sp. Without
                // a config or a size, the title falls back to 14sp.
                Desk360SDK.config != null && Desk360SDK.config?.data != null && Desk360SDK.config?.data?.general_settings != null && Desk360SDK.config?.data?.general_settings?.header_text_font_size != null -> Desk360SDK.config?.data?.general_settings?.header_text_font_size!!.toFloat()
                else -> 14f
            }
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        this.setTextColor(
            Color.parseColor(
                Desk360SDK.config?.data?.general_settings?.header_text_color
            )
        )
        this.setTextSize(
            when {
                Desk360SDK.config != null && Desk360SDK.config?.data != null && Desk360SDK.config?.data?.general_settings != null && Desk360SDK.config?.data?.general_settings?.header_text_font_size != null -> Desk360SDK.config?.data?.general_settings?.header_text_font_size!!.toFloat()
                else -> 14f
            }
        )


    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        this.setTextColor(
            Color.parseColor(
                Desk360SDK.config?.data?.general_settings?.header_text_color
            )
        )
        this.setTextSize(
            when {
                Desk360SDK.config != null && Desk360SDK.config?.data != null && Desk360SDK.config?.data?.general_settings != null && Desk360SDK.config?.data?.general_settings?.header_text_font_size != null -> Desk360SDK.config?.data?.general_settings?.header_text_font_size!!.toFloat()
                else -> 14f
            }
        )


    }
}
