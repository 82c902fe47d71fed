/*
 * Singleton SeasonKindBase with seasonNumber -1 and both flags false.
 */
package app.seasons.model

object SeasonKindDefaults : SeasonKindBase(
    seasonNumber = -1,
    isSynthetic = false,
    isRemoteSpecials = false
)
