/*
 * Holds a serializable record keyed by a required slug, with eighteen further fields that default
 * to null, false or 0. Besides the primary constructor it has a presence-mask constructor.
 * PlayerSerializer.deserialize calls that constructor with one bit for each element it read, so
 * fields that were never decoded get the same defaults a direct construction would give.
 */
package app.player

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Bit n of seen1 stands for the nth property in declaration order, which is also its element index
 * in PlayerSerializer.descriptor, so 1 shl 4 = 0x10 is description and 1 shl 18 = 0x40000 is
 * offlineSubtitlesJson. With seen1 = 0x1005 (bits 0, 2 and 12), slug, page and isOfflineMode keep
 * the passed values and all others default, while seen1 = 0x4 throws for slug. The slug!! relies
 * on bit 0 arriving with a non-null slug, which deserialize ensures by setting that bit only after
 * decodeStringElement returns.
 */
@Serializable
data class Player(
    val slug: String,
    val hash: String? = null,
    val page: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    val thumbnail: String? = null,
    val paywallBackground: String? = null,
    val playTeaser: Boolean = false,
    val sourcePage: String? = null,
    val sourceCategory: String? = null,
    val offlineFilePath: String? = null,
    val isOfflineMode: Boolean = false,
    val hlsVideoId: String? = null,
    val playAuthToken: String? = null,
    val offlineDuration: Int = 0,
    val offlineQuality: String? = null,
    val offlineEpisodeCount: Int = 0,
    val offlineSubtitlesJson: String? = null,
) {
    // Each bit of seen1 marks a decoded field; unset fields take their defaults and a missing slug throws.
    constructor(
        seen1: Int,
        slug: String?,
        hash: String?,
        page: Int?,
        title: String?,
        description: String?,
        image: String?,
        thumbnail: String?,
        paywallBackground: String?,
        playTeaser: Boolean,
        sourcePage: String?,
        sourceCategory: String?,
        offlineFilePath: String?,
        isOfflineMode: Boolean,
        hlsVideoId: String?,
        playAuthToken: String?,
        offlineDuration: Int,
        offlineQuality: String?,
        offlineEpisodeCount: Int,
        offlineSubtitlesJson: String?,
    ) : this(
        slug = if (1 != (seen1 and 1)) throw MissingFieldException("slug", PlayerSerializer.descriptor.serialName) else slug!!,
        hash = if ((seen1 and 2) == 0) null else hash,
        page = if ((seen1 and 4) == 0) null else page,
        title = if ((seen1 and 0x8) == 0) null else title,
        description = if ((seen1 and 0x10) == 0) null else description,
        image = if ((seen1 and 0x20) == 0) null else image,
        thumbnail = if ((seen1 and 0x40) == 0) null else thumbnail,
        paywallBackground = if ((seen1 and 0x80) == 0) null else paywallBackground,
        playTeaser = if ((seen1 and 0x100) == 0) false else playTeaser,
        sourcePage = if ((seen1 and 0x200) == 0) null else sourcePage,
        sourceCategory = if ((seen1 and 0x400) == 0) null else sourceCategory,
        offlineFilePath = if ((seen1 and 0x800) == 0) null else offlineFilePath,
        isOfflineMode = if ((seen1 and 0x1000) == 0) false else isOfflineMode,
        hlsVideoId = if ((seen1 and 0x2000) == 0) null else hlsVideoId,
        playAuthToken = if ((seen1 and 0x4000) == 0) null else playAuthToken,
        offlineDuration = if ((seen1 and 0x8000) == 0) 0 else offlineDuration,
        offlineQuality = if ((seen1 and 0x10000) == 0) null else offlineQuality,
        offlineEpisodeCount = if ((seen1 and 0x20000) == 0) 0 else offlineEpisodeCount,
        offlineSubtitlesJson = if ((seen1 and 0x40000) == 0) null else offlineSubtitlesJson,
    )
}
