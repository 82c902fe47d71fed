/*
 * Converts Player to and from any kotlinx.serialization format by hand, through a class descriptor
 * with 19 indexed elements. serialize always writes slug, and writes each other element only when
 * it differs from its default or the encoder asks for defaults. deserialize reads elements in
 * whatever order the decoder yields them and records each index it sees as a bit. It then passes
 * that mask to Player's mask constructor, which fills in defaults and requires slug. Descriptor
 * indices, childSerializers order, the indices hard-coded in serialize and deserialize, and
 * Player's seen1 bits must all stay aligned, so adding a field means changing every one of them.
 */
package app.player

import kotlinx.serialization.KSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

/**
 * GeneratedSerializer sits in kotlinx.serialization.internal and is marked as internal API, so
 * implementing it requires this opt-in.
 */
@OptIn(InternalSerializationApi::class)
object PlayerSerializer: GeneratedSerializer<Player> {
    /**
     * The block registers 19 entries, one per Player property.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "dev.shorten.ui.presentation.player.Player"
    ) {
        // The position of each element() call fixes its index, starting with slug at 0. slug is
        // the only element with isOptional = false, and its serial name string is what Player's
        // MissingFieldException reports.
        element("slug", String.serializer().descriptor, isOptional = false)
        // Nullable descriptors let a format carry an explicit null for these elements, which
        // deserialize then stores as null with its bit set.
        element("hash", String.serializer().nullable.descriptor, isOptional = true)
        element("page", Int.serializer().nullable.descriptor, isOptional = true)
        element("title", String.serializer().nullable.descriptor, isOptional = true)
        element("description", String.serializer().nullable.descriptor, isOptional = true)
        element("image", String.serializer().nullable.descriptor, isOptional = true)
        element("thumbnail", String.serializer().nullable.descriptor, isOptional = true)
        element("paywallBackground", String.serializer().nullable.descriptor, isOptional = true)
        // playTeaser uses a non-nullable descriptor yet is optional, because its default is false
        // rather than null; isOfflineMode, offlineDuration and offlineEpisodeCount follow the same
        // pattern.
        element("playTeaser", Boolean.serializer().descriptor, isOptional = true)
        element("sourcePage", String.serializer().nullable.descriptor, isOptional = true)
        element("sourceCategory", String.serializer().nullable.descriptor, isOptional = true)
        element("offlineFilePath", String.serializer().nullable.descriptor, isOptional = true)
        element("isOfflineMode", Boolean.serializer().descriptor, isOptional = true)
        element("hlsVideoId", String.serializer().nullable.descriptor, isOptional = true)
        element("playAuthToken", String.serializer().nullable.descriptor, isOptional = true)
        element("offlineDuration", Int.serializer().descriptor, isOptional = true)
        element("offlineQuality", String.serializer().nullable.descriptor, isOptional = true)
        element("offlineEpisodeCount", Int.serializer().descriptor, isOptional = true)
        element("offlineSubtitlesJson", String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Array position is the element index, so this order must follow the descriptor. Nullable
     * fields are wrapped with nullable. playTeaser, isOfflineMode, offlineDuration and
     * offlineEpisodeCount are not wrapped, because Player declares them non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),                    // slug: String
        String.serializer().nullable,           // hash: String?
        Int.serializer().nullable,            // page: Int?
        String.serializer().nullable,           // title: String?
        String.serializer().nullable,           // description: String?
        String.serializer().nullable,           // image: String?
        String.serializer().nullable,           // thumbnail: String?
        String.serializer().nullable,           // paywallBackground: String?
        Boolean.serializer(),                     // playTeaser: Boolean
        String.serializer().nullable,           // sourcePage: String?
        String.serializer().nullable,           // sourceCategory: String?
        String.serializer().nullable,           // offlineFilePath: String?
        Boolean.serializer(),                     // isOfflineMode: Boolean
        String.serializer().nullable,           // hlsVideoId: String?
        String.serializer().nullable,           // playAuthToken: String?
        Int.serializer(),                     // offlineDuration: Int
        String.serializer().nullable,           // offlineQuality: String?
        Int.serializer(),                     // offlineEpisodeCount: Int
        String.serializer().nullable            // offlineSubtitlesJson: String?
    )

    /**
     * All writes must happen between beginStructure and endStructure, in index order. For
     * Player(slug = "a", page = 3), when the encoder does not request defaults, only elements 0
     * and 2 are written.
     */
    override fun serialize(encoder: Encoder, value: Player) {
        val composite = encoder.beginStructure(descriptor)
        // slug has no default, so it is written unconditionally.
        composite.encodeStringElement(descriptor, 0, value.slug)
        // Each optional field is skipped when it equals its Player default, unless
        // composite.shouldEncodeElementDefault(descriptor, index) is true. A skipped field decodes back to that same default, so a
        // round trip keeps the value.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.hash != null) {
            // The non-null String serializer is passed because encodeNullableSerializableElement
            // handles a null value itself. A null value reaches this call only when
            // shouldEncodeElementDefault forced the write.
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.hash)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.page != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.page)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.title != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.title)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.description != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.description)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.image != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.image)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.thumbnail != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.thumbnail)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.paywallBackground != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.paywallBackground)
        }
        // Booleans are written only when true, since false is their default; a false value is
        // emitted only when defaults are requested.
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.playTeaser) {
            composite.encodeBooleanElement(descriptor, 8, value.playTeaser)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.sourcePage != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.sourcePage)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.sourceCategory != null) {
            composite.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.sourceCategory)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.offlineFilePath != null) {
            composite.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.offlineFilePath)
        }
        // Same rule as playTeaser: false is written only on request.
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.isOfflineMode) {
            composite.encodeBooleanElement(descriptor, 12, value.isOfflineMode)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.hlsVideoId != null) {
            composite.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.hlsVideoId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 14) || value.playAuthToken != null) {
            composite.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.playAuthToken)
        }
        // Ints are written only when nonzero, since 0 is their default. 
        if (composite.shouldEncodeElementDefault(descriptor, 15) || value.offlineDuration != 0) {
            // For offlineDuration = 0 nothing is written unless defaults are requested, and
            // decoding then restores 0.
            composite.encodeIntElement(descriptor, 15, value.offlineDuration)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.offlineQuality != null) {
            composite.encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.offlineQuality)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.offlineEpisodeCount != 0) {
            // offlineEpisodeCount follows the same nonzero rule as offlineDuration.
            composite.encodeIntElement(descriptor, 17, value.offlineEpisodeCount)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 18) || value.offlineSubtitlesJson != null) {
            // Index 18 is the last element; nothing may be written after endStructure.
            composite.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.offlineSubtitlesJson)
        }
        // Closes the structure opened above, so the format can finish the object it started.
        composite.endStructure(descriptor)
    }

    /**
     * Every local starts at the same value Player declares as its default, and is overwritten as
     * its element arrives.
     */
    override fun deserialize(decoder: Decoder): Player {
        val composite = decoder.beginStructure(descriptor)
        // Bit n is set when element n is read. Input holding only slug and offlineDuration ends
        // with bitField = 1 or (1 shl 15) = 0x8001.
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

        // Becomes false only when decodeElementIndex reports -1.
        var shouldContinue = true

        // Input with no elements ends on the first pass with bitField 0, and Player then throws
        // MissingFieldException for slug.
        while (shouldContinue) {
            // Elements may arrive in any order. -1 ends the loop, and any index outside 0..18
            // throws a SerializationException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> shouldContinue = false
                // slug is read with the non-nullable string decode, so it never comes back null
                // here.
                0 -> {
                    slug = composite.decodeStringElement(descriptor, 0)
                    // Setting bit 0 only after a String has been returned is what lets Player's
                    // slug!! hold.
                    bitField = bitField or 1
                }
                1 -> {
                    // The current local is passed as the previous value. If an index repeats, the
                    // local takes whatever the later read returns, and OR-ing the same bit again
                    // changes nothing.
                    hash = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), hash) as String?
                    bitField = bitField or 2
                }
                2 -> {
                    // The cast narrows the untyped result to the local's type, as in the other
                    // nullable branches.
                    page = composite.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), page) as Int?
                    bitField = bitField or 4
                }
                3 -> {
                    title = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), title) as String?
                    bitField = bitField or 8
                }
                // From index 4 on, the bit is written as 1 shl index, which equals the hex masks
                // Player checks: 1 shl 4 = 0x10 and 1 shl 15 = 0x8000.
                4 -> {
                    description = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), description) as String?
                    bitField = bitField or (1 shl 4)
                }
                5 -> {
                    image = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), image) as String?
                    bitField = bitField or (1 shl 5)
                }
                6 -> {
                    thumbnail = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), thumbnail) as String?
                    bitField = bitField or (1 shl 6)
                }
                7 -> {
                    paywallBackground = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), paywallBackground) as String?
                    bitField = bitField or (1 shl 7)
                }
                8 -> {
                    // Booleans use a primitive decode; an absent one keeps its initial false,
                    // which is also Player's default.
                    playTeaser = composite.decodeBooleanElement(descriptor, 8)
                    bitField = bitField or (1 shl 8)
                }
                9 -> {
                    sourcePage = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), sourcePage) as String?
                    bitField = bitField or (1 shl 9)
                }
                10 -> {
                    sourceCategory = composite.decodeNullableSerializableElement(descriptor, 10, String.serializer(), sourceCategory) as String?
                    bitField = bitField or (1 shl 10)
                }
                11 -> {
                    offlineFilePath = composite.decodeNullableSerializableElement(descriptor, 11, String.serializer(), offlineFilePath) as String?
                    bitField = bitField or (1 shl 11)
                }
                12 -> {
                    // Same primitive read as playTeaser, at index 12, which sets bit 0x1000.
                    isOfflineMode = composite.decodeBooleanElement(descriptor, 12)
                    bitField = bitField or (1 shl 12)
                }
                13 -> {
                    hlsVideoId = composite.decodeNullableSerializableElement(descriptor, 13, String.serializer(), hlsVideoId) as String?
                    bitField = bitField or (1 shl 13)
                }
                14 -> {
                    playAuthToken = composite.decodeNullableSerializableElement(descriptor, 14, String.serializer(), playAuthToken) as String?
                    bitField = bitField or (1 shl 14)
                }
                15 -> {
                    // Ints use a primitive decode; an absent one keeps 0, matching Player's
                    // default.
                    offlineDuration = composite.decodeIntElement(descriptor, 15)
                    bitField = bitField or (1 shl 15)
                }
                16 -> {
                    offlineQuality = composite.decodeNullableSerializableElement(descriptor, 16, String.serializer(), offlineQuality) as String?
                    bitField = bitField or (1 shl 16)
                }
                17 -> {
                    offlineEpisodeCount = composite.decodeIntElement(descriptor, 17)
                    bitField = bitField or (1 shl 17)
                }
                18 -> {
                    // Index 18 sets bit 1 shl 18 = 0x40000, the highest bit Player checks.
                    offlineSubtitlesJson = composite.decodeNullableSerializableElement(descriptor, 18, String.serializer(), offlineSubtitlesJson) as String?
                    bitField = bitField or (1 shl 18)
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        // The structure is closed before Player is built, so a MissingFieldException from the
        // constructor comes after the decoder has finished the structure.
        composite.endStructure(descriptor)
        // The mask constructor is used instead of the primary one. This way absent fields get
        // Player's defaults, and a missing slug throws MissingFieldException instead of a null
        // being passed on.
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
