/*
 * Accepts only 10 to 15 digits, with no plus sign, spaces or dashes.
 */
package app.paywall.sheet

object IsValidPhoneFunction : (String) -> Boolean {
    override fun invoke(phone: String): Boolean {
        val phoneRegex = Regex("^[0-9]{10,15}$")
        return phone.matches(phoneRegex)
    }
}
