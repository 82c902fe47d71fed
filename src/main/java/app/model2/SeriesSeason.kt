/*
 * Holds one season of a series; episodes is an untyped ArrayList<*>, so its elements read as Any?
 * and must be cast.
 */
package app.model2

import java.util.ArrayList

data class SeriesSeason(
    val id: Int,
    val index: Int,
    val hash: String,
    val name: String,
    val title: String,
    val description: String?,
    val isPublished: Boolean,
    val reminder: Boolean,
    val publishedDate: String?,
    val episodes: ArrayList<*>
)
