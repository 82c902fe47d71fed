/*
 * Styles the create screen's added-file label from the SDK config with the label text color, a
 * Montserrat regular font from the app assets, and visibility from the added-file flag. All three
 * constructors run the same let block. That block is skipped when the config or its data is null,
 * so the view then keeps its layout or default style and visibility.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.teldetro.desk360.helper.Desk360SDK

class Desk360CreateScreenUploadText : AppCompatTextView {
    constructor(context: Context) : super(context, null) {
        Desk360SDK.config?.data?.let {
            setTextColor(Color.parseColor(it.create_screen?.label_text_color))
            // createFromAsset loads the font file from the assets folder on every construction and
            // throws a RuntimeException if the file is not there.
            typeface = Typeface.createFromAsset(this.context?.assets, "Montserrat-Regular.ttf")
            // Only data is null-checked by the let; a missing create_screen or flag still reaches
            // the !! below and throws NullPointerException.
            var addedFileIsHidden = it.create_screen?.added_file_is_hidden
            // a true added_file_is_hidden flag shows the text
            visibility = if (addedFileIsHidden!!) View.VISIBLE else View.INVISIBLE

        }

    }

    /**
     * XML inflation path, with the same steps as the code-built constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Desk360SDK.config?.data?.let {
            setTextColor(Color.parseColor(it.create_screen?.label_text_color))
            typeface = Typeface.createFromAsset(this.context?.assets, "Montserrat-Regular.ttf")
            var addedFileIsHidden = it.create_screen?.added_file_is_hidden
            visibility = if (addedFileIsHidden!!) View.VISIBLE else View.INVISIBLE

        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        Desk360SDK.config?.data?.let {
            setTextColor(Color.parseColor(it.create_screen?.label_text_color))
            typeface = Typeface.createFromAsset(this.context?.assets, "Montserrat-Regular.ttf")
            var addedFileIsHidden = it.create_screen?.added_file_is_hidden
            visibility = if (addedFileIsHidden!!) View.VISIBLE else View.INVISIBLE

        }
    }
}
