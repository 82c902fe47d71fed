package app.player

import app.compose.util.b
import app.compose.util.m
import app.serial.c
import app.serial.d_2
import ea.D_2
import ea.L_2
import ea.f0_2
import ea.g_2
import ea.s0_2

/**
 * Element indices 0..18 follow the order of the entries below. That order must match
 * childSerializers, the index arguments in serialize and deserialize, and the seen1 bits in
 * Player, so adding or moving a field means updating all of them.
 */
object PlayerSerializer: D_2<Player> {
    /**
     * The 19 passed here must equal the number of entries registered in the apply block.
     */
    override val descriptor: ca.g_2 = f0_2(
        "dev.shorten.ui.presentation.player.Player",
        this,
        19
    ).apply {
        // slug is the only entry given false, and it is also the only Player property without a
        // default.
        j("slug", false)
        j("hash", true)
        j("page", true)
        j("title", true)
        j("description", true)
        j("image", true)
        j("thumbnail", true)
        j("paywallBackground", true)
        j("playTeaser", true)
        j("sourcePage", true)
        j("sourceCategory", true)
        j("offlineFilePath", true)
        j("isOfflineMode", true)
        j("hlsVideoId", true)
        j("playAuthToken", true)
        j("offlineDuration", true)
        j("offlineQuality", true)
        j("offlineEpisodeCount", true)
        j("offlineSubtitlesJson", true)
    }

    /**
     * Array position is the element index, so this order must follow the descriptor. Nullable
     * fields are wrapped with x1.g_2.v. playTeaser, isOfflineMode, offlineDuration and
     * offlineEpisodeCount are not wrapped, because Player declares them non-null.
     */
    override fun childSerializers(): Array<b<*>> = arrayOf(
        s0_2.a,                    // slug: String
        x1.g_2.v(s0_2.a),           // hash: String?
        x1.g_2.v(L_2.a),            // page: Int?
        x1.g_2.v(s0_2.a),           // title: String?
        x1.g_2.v(s0_2.a),           // description: String?
        x1.g_2.v(s0_2.a),           // image: String?
        x1.g_2.v(s0_2.a),           // thumbnail: String?
        x1.g_2.v(s0_2.a),           // paywallBackground: String?
        g_2.a,                     // playTeaser: Boolean
        x1.g_2.v(s0_2.a),           // sourcePage: String?
        x1.g_2.v(s0_2.a),           // sourceCategory: String?
        x1.g_2.v(s0_2.a),           // offlineFilePath: String?
        g_2.a,                     // isOfflineMode: Boolean
        x1.g_2.v(s0_2.a),           // hlsVideoId: String?
        x1.g_2.v(s0_2.a),           // playAuthToken: String?
        L_2.a,                     // offlineDuration: Int
        x1.g_2.v(s0_2.a),           // offlineQuality: String?
        L_2.a,                     // offlineEpisodeCount: Int
        x1.g_2.v(s0_2.a)            // offlineSubtitlesJson: String?
    )

    override fun serialize(encoder: d_2, value: Player) {
        val composite = encoder.c(descriptor)
        // slug is written unconditionally because it has no default to fall back on when absent.
        composite.j(descriptor, 0, value.slug)
        // Each optional field is skipped when it equals its Player default, unless
        // composite.k(descriptor) is true. A skipped field decodes back to that same default, so a
        // round trip keeps the value.
        if (composite.k(descriptor) || value.hash != null) {
            composite.v(descriptor, 1, s0_2.a, value.hash)
        }
        if (composite.k(descriptor) || value.page != null) {
            composite.v(descriptor, 2, L_2.a, value.page)
        }
        if (composite.k(descriptor) || value.title != null) {
            composite.v(descriptor, 3, s0_2.a, value.title)
        }
        if (composite.k(descriptor) || value.description != null) {
            composite.v(descriptor, 4, s0_2.a, value.description)
        }
        if (composite.k(descriptor) || value.image != null) {
            composite.v(descriptor, 5, s0_2.a, value.image)
        }
        if (composite.k(descriptor) || value.thumbnail != null) {
            composite.v(descriptor, 6, s0_2.a, value.thumbnail)
        }
        if (composite.k(descriptor) || value.paywallBackground != null) {
            composite.v(descriptor, 7, s0_2.a, value.paywallBackground)
        }
        // Booleans are written only when true, since false is their default.
        if (composite.k(descriptor) || value.playTeaser) {
            composite.x(descriptor, 8, value.playTeaser)
        }
        if (composite.k(descriptor) || value.sourcePage != null) {
            composite.v(descriptor, 9, s0_2.a, value.sourcePage)
        }
        if (composite.k(descriptor) || value.sourceCategory != null) {
            composite.v(descriptor, 10, s0_2.a, value.sourceCategory)
        }
        if (composite.k(descriptor) || value.offlineFilePath != null) {
            composite.v(descriptor, 11, s0_2.a, value.offlineFilePath)
        }
        if (composite.k(descriptor) || value.isOfflineMode) {
            composite.x(descriptor, 12, value.isOfflineMode)
        }
        if (composite.k(descriptor) || value.hlsVideoId != null) {
            composite.v(descriptor, 13, s0_2.a, value.hlsVideoId)
        }
        if (composite.k(descriptor) || value.playAuthToken != null) {
            composite.v(descriptor, 14, s0_2.a, value.playAuthToken)
        }
        // Ints are written only when nonzero, since 0 is their default. Note that w takes the
        // index first and the descriptor last, unlike v and x.
        if (composite.k(descriptor) || value.offlineDuration != 0) {
            composite.w(15, value.offlineDuration, descriptor)
        }
        if (composite.k(descriptor) || value.offlineQuality != null) {
            composite.v(descriptor, 16, s0_2.a, value.offlineQuality)
        }
        if (composite.k(descriptor) || value.offlineEpisodeCount != 0) {
            composite.w(17, value.offlineEpisodeCount, descriptor)
        }
        if (composite.k(descriptor) || value.offlineSubtitlesJson != null) {
            composite.v(descriptor, 18, s0_2.a, value.offlineSubtitlesJson)
        }
        composite.b(descriptor)
    }

    override fun deserialize(decoder: c): Player {
        // Locals start at the Player defaults, so elements absent from the input keep those
        // values.
        val composite = decoder.c(descriptor)
        var bitField = 0
        var slug: String? = null
        var hash: String? = null
        var page: Int? = null
        var title: String? = null
        var description: String? = null
        var image: String? = null
        var thumbnail: String? = null
        var paywallBackground: String? = null
        var playTeaser = false
        var sourcePage: String? = null
        var sourceCategory: String? = null
        var offlineFilePath: String? = null
        var isOfflineMode = false
        var hlsVideoId: String? = null
        var playAuthToken: String? = null
        var offlineDuration = 0
        var offlineQuality: String? = null
        var offlineEpisodeCount = 0
        var offlineSubtitlesJson: String? = null

        var shouldContinue = true

        while (shouldContinue) {
            // Elements may arrive in any order. -1 ends the loop, and any index outside 0..18
            // throws m(index).
            val index = composite.u(descriptor)
            when (index) {
                -1 -> shouldContinue = false
                0 -> {
                    slug = composite.h(descriptor, 0)
                    // Bit n of bitField records that element n was read. For example, index 15
                    // sets 1 shl 15 = 0x8000, and a payload holding only slug and playTeaser
                    // yields 0x101.
                    bitField = bitField or 1
                }
                1 -> {
                    // The value read so far is passed back in along with the serializer, so a
                    // repeated index is handled with the previous value at hand.
                    hash = composite.A(descriptor, 1, s0_2.a, hash) as String?
                    bitField = bitField or 2
                }
                2 -> {
                    page = composite.A(descriptor, 2, L_2.a, page) as Int?
                    bitField = bitField or 4
                }
                3 -> {
                    title = composite.A(descriptor, 3, s0_2.a, title) as String?
                    bitField = bitField or 8
                }
                4 -> {
                    description = composite.A(descriptor, 4, s0_2.a, description) as String?
                    bitField = bitField or (1 shl 4)
                }
                5 -> {
                    image = composite.A(descriptor, 5, s0_2.a, image) as String?
                    bitField = bitField or (1 shl 5)
                }
                6 -> {
                    thumbnail = composite.A(descriptor, 6, s0_2.a, thumbnail) as String?
                    bitField = bitField or (1 shl 6)
                }
                7 -> {
                    paywallBackground = composite.A(descriptor, 7, s0_2.a, paywallBackground) as String?
                    bitField = bitField or (1 shl 7)
                }
                8 -> {
                    playTeaser = composite.z(descriptor, 8)
                    bitField = bitField or (1 shl 8)
                }
                9 -> {
                    sourcePage = composite.A(descriptor, 9, s0_2.a, sourcePage) as String?
                    bitField = bitField or (1 shl 9)
                }
                10 -> {
                    sourceCategory = composite.A(descriptor, 10, s0_2.a, sourceCategory) as String?
                    bitField = bitField or (1 shl 10)
                }
                11 -> {
                    offlineFilePath = composite.A(descriptor, 11, s0_2.a, offlineFilePath) as String?
                    bitField = bitField or (1 shl 11)
                }
                12 -> {
                    isOfflineMode = composite.z(descriptor, 12)
                    bitField = bitField or (1 shl 12)
                }
                13 -> {
                    hlsVideoId = composite.A(descriptor, 13, s0_2.a, hlsVideoId) as String?
                    bitField = bitField or (1 shl 13)
                }
                14 -> {
                    playAuthToken = composite.A(descriptor, 14, s0_2.a, playAuthToken) as String?
                    bitField = bitField or (1 shl 14)
                }
                15 -> {
                    offlineDuration = composite.e(descriptor, 15)
                    bitField = bitField or (1 shl 15)
                }
                16 -> {
                    offlineQuality = composite.A(descriptor, 16, s0_2.a, offlineQuality) as String?
                    bitField = bitField or (1 shl 16)
                }
                17 -> {
                    offlineEpisodeCount = composite.e(descriptor, 17)
                    bitField = bitField or (1 shl 17)
                }
                18 -> {
                    offlineSubtitlesJson = composite.A(descriptor, 18, s0_2.a, offlineSubtitlesJson) as String?
                    bitField = bitField or (1 shl 18)
                }
                else -> throw m(index)
            }
        }

        composite.b(descriptor)
        // slug is still null here if element 0 never arrived. The seen1 constructor tests bit 0
        // before dereferencing it.
        return Player(
            seen1 = bitField,
            slug = slug,
            hash = hash,
            page = page,
            title = title,
            description = description,
            image = image,
            thumbnail = thumbnail,
            paywallBackground = paywallBackground,
            playTeaser = playTeaser,
            sourcePage = sourcePage,
            sourceCategory = sourceCategory,
            offlineFilePath = offlineFilePath,
            isOfflineMode = isOfflineMode,
            hlsVideoId = hlsVideoId,
            playAuthToken = playAuthToken,
            offlineDuration = offlineDuration,
            offlineQuality = offlineQuality,
            offlineEpisodeCount = offlineEpisodeCount,
            offlineSubtitlesJson = offlineSubtitlesJson
        )
    }
}
