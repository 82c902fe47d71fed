/*
 * Code and message copied from an SDK error; either may be null.
 */
package app.ads4

data class AdError(
    val code: Int?, val message: String?,
) {
    override fun toString() = "Error(code=$code, message=$message)"
}
