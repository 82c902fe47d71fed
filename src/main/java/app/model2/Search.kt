/*
 * Search content split into five sections, each an ArrayList of unspecified element type.
 */
package app.model2

data class Search(
    val categories: ArrayList<*>,
    val releases: ArrayList<*>,
    val trending: ArrayList<*>,
    val selected: ArrayList<*>,
    val series: ArrayList<*>,
)
