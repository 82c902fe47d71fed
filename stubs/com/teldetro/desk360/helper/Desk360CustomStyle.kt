// Stand-in for the support-desk SDK's text styling helper (com.teldetro.desk360.helper.Desk360CustomStyle);
// the SDK is not served. Only the member the themed button texts call: the configured text, as given.
package com.teldetro.desk360.helper

object Desk360CustomStyle {
    fun setButtonText(length: Int, text: String?): CharSequence = text.orEmpty().take(length)
}
