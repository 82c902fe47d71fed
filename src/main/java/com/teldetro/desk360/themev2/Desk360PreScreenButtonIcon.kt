/*
 * Sets the pre-screen button icon's visibility once, at construction, from the
 * button_icon_is_hidden config flag. The view is VISIBLE only when the flag is exactly true. A
 * false flag, a null flag or a missing config gives INVISIBLE, which still keeps the icon's space
 * in the layout. All three constructors repeat this check.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.teldetro.desk360.helper.Desk360SDK

class Desk360PreScreenButtonIcon : AppCompatImageView {
    constructor(context: Context) : super(context) {
        visibility = if (Desk360SDK.config?.data?.create_pre_screen?.button_icon_is_hidden == true) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        visibility = if (Desk360SDK.config?.data?.create_pre_screen?.button_icon_is_hidden == true) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        visibility = if (Desk360SDK.config?.data?.create_pre_screen?.button_icon_is_hidden == true) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}
