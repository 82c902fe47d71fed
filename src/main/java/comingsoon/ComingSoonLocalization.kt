/*
 * Holds the three display strings for the coming-soon section, read from a key map.
 */
package comingsoon

data class ComingSoonLocalization(
    val title: String,
    val buttonRemindText: String,
    val buttonReservedText: String,
) {
    /**
     * A key missing from the map gives an empty string, never null.
     */
    constructor(
        staticKeys: Map<String, String>
    ) : this(
        title = staticKeys["SHORTEN_CATEGORY_4_NAME"] ?: "",
        buttonRemindText = staticKeys["SHORTEN_COMING_SOON_REMINDER_BUTTON_TEXT"] ?: "",
        buttonReservedText = staticKeys["SHORTEN_COMING_SOON_RESERVED_BUTTON_TEXT"] ?: "",
    )
}
