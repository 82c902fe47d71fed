package app.seasons.model

/**
 * What a season kind says of its seasons: their number, whether the app made them up, and whether
 * they are the server's specials; SeasonKindDefaults gives the defaults.
 */
open class SeasonKindBase(
    val seasonNumber: Int,
    val isSynthetic: Boolean,
    val isRemoteSpecials: Boolean
)
