/*
 * Text helpers for the UI: a date reformatter from yyyy-MM-dd to day and short month, an
 * underscore-to-camel-case converter, and an HTML-to-Compose converter that keeps bold, italic,
 * underline and text color. Each is a String extension, and the TextUtils2 object forwards to
 * them.
 */
package app.text

import android.graphics.Typeface
import android.text.Html
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import java.text.SimpleDateFormat
import java.util.Locale

fun String.formatShortDate(language: String): String {
    val localDate = Locale.getDefault()
    // Parsing uses the device locale while output uses the given language tag, so month names
    // follow the language and not the device; an input with month 03 and day 05 formatted for "en"
    // gives "05 Mar".
    val parser = SimpleDateFormat("yyyy-MM-dd", localDate)
    // SimpleDateFormat.parse throws on text it cannot read, and runCatching turns that into null;
    // the parser is lenient by default and ignores trailing text after the date.
    val date = runCatching { parser.parse(this) }.getOrNull()
    val formatter = SimpleDateFormat("dd MMM", Locale.forLanguageTag(language))

    // An unparsable-to-null date falls back to the original text
    return date?.let { formatter.format(it) } ?: this
}

/**
 * Drops every underscore and uppercases the character after it, leaving all other characters as
 * they are: user_first_name becomes userFirstName, USER_NAME becomes USERNAME, a__b becomes aB,
 * and a trailing underscore just disappears.
 */
fun String.toCamelCase(): String {
    val result = StringBuilder(length)
    var nextUpper = false

    for (char in this) {
        if (char == '_') {
            nextUpper = true
        } else {
            if (nextUpper) {
                result.append(char.uppercaseChar())
                nextUpper = false
            } else {
                result.append(char)
            }
        }
    }

    return result.toString()
}


fun String.htmlToAnnotatedString(): AnnotatedString {
    val spanned: Spanned = Html.fromHtml(this, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)

    return buildAnnotatedString {
        // The plain text is appended first so that span offsets taken from the same Spanned index
        // straight into the built string.
        append(spanned.toString())

        spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)

            // Only these span types map to styles; any other span, and StyleSpan values other than
            // the three below, add nothing, while overlapping spans each add their own style.
            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(
                        style = SpanStyle(fontWeight = FontWeight.Bold),
                        start = start,
                        end = end
                    )
                    Typeface.ITALIC -> addStyle(
                        style = SpanStyle(fontStyle = FontStyle.Italic),
                        start = start,
                        end = end
                    )
                    Typeface.BOLD_ITALIC -> addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic
                        ),
                        start = start,
                        end = end
                    )
                }

                is UnderlineSpan -> addStyle(
                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                    start = start,
                    end = end
                )

                is ForegroundColorSpan -> addStyle(
                    style = SpanStyle(color = Color(span.foregroundColor)),
                    start = start,
                    end = end
                )

                // Add more spans as needed
            }
        }
    }
}

/** The text helpers above under the object name some callers use. */
object TextUtils2 {
    /** [date] (yyyy-MM-dd) as day and short month in [language]; see [formatShortDate]. */
    fun formatShortDate(date: String, language: String): String = date.formatShortDate(language)

    /** The same as [formatShortDate]. */
    fun format(date: String, language: String): String = date.formatShortDate(language)

    /** [html] as styled text; see [htmlToAnnotatedString]. */
    fun toAnnotated(html: String): AnnotatedString = html.htmlToAnnotatedString()
}
