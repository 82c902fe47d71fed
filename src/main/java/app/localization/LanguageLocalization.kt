/*
 * Reads two UI strings from a key map, falling back to fixed defaults, and compares instances by
 * those two resolved strings.
 */
package app.localization

class LanguageLocalization(staticKeys: Map<String, Any?>) {

    /**
     * A missing or null entry takes the default, but a non-null value that is not a String makes
     * the cast throw.
     */
    val title = staticKeys["SHORTEN_PROFILE_LANGUAGE_MENU"] as String? ?: "Language"
    val save = staticKeys["SHORTEN_LANGUAGE_SAVE_BUTTON"] as String? ?: "Kaydet"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageLocalization) return false

        if (title != other.title) return false
        if (save != other.save) return false

        return true
    }

    /**
     * Mixes the same two fields that equals checks, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + save.hashCode()
        return result
    }

    override fun toString(): String {
        return "LanguageLocalization(title=$title, save=$save)"
    }
}
