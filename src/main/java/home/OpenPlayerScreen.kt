/*
 * HomeEffect asking to open the player; both the slug and the page may be null.
 */
package home

data class OpenPlayerScreen(
    val slug: String?,
    val page: Int?
) : HomeEffect
