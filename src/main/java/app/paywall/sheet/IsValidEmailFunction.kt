/*
 * Accepts an email with allowed characters, one @, and a final dot followed by two or more
 * letters.
 */
package app.paywall.sheet

object IsValidEmailFunction : (String) -> Boolean {
    override fun invoke(email: String): Boolean {
        val emailRegex = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
        return email.matches(emailRegex)
    }
}
