package com.teldetro.aresx.thirdParty

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date as text in the given SimpleDateFormat pattern.
 */
fun Date.formatTo(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)
