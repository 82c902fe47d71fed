/*
 * Shows or hides a button icon at construction time, based on first_screen.button_icon_is_hidden
 * in Desk360SDK.config. Each constructor sets visibility the same way.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.teldetro.desk360.helper.Desk360SDK

class Desk360TicketDetailScreenButtonIcon : AppCompatImageView {

    constructor(context: Context) : super(context) {
        // VISIBLE only when the config, data and first_screen are all present and
        // button_icon_is_hidden is true. Any null or false gives INVISIBLE, which still keeps the
        // icon's layout space.
        visibility = if(Desk360SDK.config?.data != null && Desk360SDK.config?.data?.first_screen != null && Desk360SDK.config?.data?.first_screen?.button_icon_is_hidden == true) View.VISIBLE else View.INVISIBLE
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        visibility = if(Desk360SDK.config?.data != null && Desk360SDK.config?.data?.first_screen != null && Desk360SDK.config?.data?.first_screen?.button_icon_is_hidden == true) View.VISIBLE else View.INVISIBLE
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        visibility = if(Desk360SDK.config?.data != null && Desk360SDK.config?.data?.first_screen != null && Desk360SDK.config?.data?.first_screen?.button_icon_is_hidden == true) View.VISIBLE else View.INVISIBLE
    }
}
