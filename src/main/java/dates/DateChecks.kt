package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** True when [date] ("yyyy-MM-dd", as the daily check-in stores it) is another day than today. */
fun isNotToday(date: String): Boolean =
    date != SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
