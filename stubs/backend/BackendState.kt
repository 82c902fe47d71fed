/*
 * Backend stand-in (stubs/backend): the state of the app's backend, which can't be had here.
 * The catalogue (series, seasons, episodes, categories, missions, coin packs, paywall) is read
 * from backend-data.json beside this file; what users do (favourites, reminders, history, coins,
 * unlocks, purchases, OTP codes) is kept in memory per user token.
 */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser

class Episode(val hash: String, val number: Int, val duration: Int, val seasonHash: String) {
    val videoId: String get() = "v-$hash"
}

class Season(val json: JsonObject, val episodes: List<Episode>) {
    val hash: String = json["hash"].asString
    val published: Boolean = json["published"].asBoolean
}

class SeriesData(val json: JsonObject) {
    val slug: String = json["slug"].asString
    val hash: String = json["hash"].asString
    val title: String = json["title"].asString
    val coin: Int = json["coin"].asInt
    val freeEpisodes: Int = json["free_episodes"].asInt
    val categories: List<String> = json.getAsJsonArray("categories").map { it.asString }
    val lists: List<String> = json.getAsJsonArray("lists").map { it.asString }
    val dubbing: List<String> = json.getAsJsonArray("dubbing").map { it.asString }
    val comingSoon: Boolean = json["coming_soon"]?.asBoolean ?: false
    val seasons: List<Season> = json.getAsJsonArray("seasons").map { s ->
        val season = s.asJsonObject
        Season(season, season.getAsJsonArray("episodes").map {
            val e = it.asJsonObject
            Episode(e["hash"].asString, e["number"].asInt, e["duration"].asInt, season["hash"].asString)
        })
    }
    val episodes: List<Episode> get() = seasons.flatMap { it.episodes }
}

/** One position in a user's watch history. */
class HistoryEntry(val episodeHash: String, val language: String, val duration: Int)

/** What the backend keeps for one user (one bearer token). */
class UserState(val id: String, var coins: Int) {
    /** The e-mail, social account or device the token was issued for. */
    var accountKey: String? = null
    var email: String? = null
    var socialProvider: String? = null
    var premium = false
    var notificationStatus = 0
    var dubbingLanguage = "en"
    var language = "en"
    var pushToken: String? = null
    var adRightsUsed = 0
    val adRightsBySeries = HashMap<String, Int>()
    val favorites = LinkedHashSet<String>()
    val reminders = LinkedHashSet<String>()
    val seasonReminders = LinkedHashMap<String, String>()
    /** Most recent first: series hash to the last episode watched. */
    val history = LinkedHashMap<String, HistoryEntry>()
    val unlocked = HashSet<String>()
    val claimedMissions = LinkedHashSet<String>()
    /** The day of the last daily check-in: one check-in a day. */
    var lastCheckIn: java.time.LocalDate? = null
    val orders = LinkedHashMap<String, String>()
    val inviteCode: String get() = "INV$id"
    var usedInviteCode: String? = null
    var invitees = 0
    var referrals = ArrayList<String>()
    /** The advertising id the device's last AresX referrals call carried. */
    var gpsAdId: String? = null
    var attribution: Map<String, Any?>? = null
}

class BackendState(data: String) {
    val root: JsonObject = JsonParser.parseString(data).asJsonObject
    val series: List<SeriesData> = root.getAsJsonArray("series").map { SeriesData(it.asJsonObject) }
    val subscriptions: Set<String> = root.getAsJsonArray("subscriptions").map { it.asString }.toSet()
    /** The coin packs, and those a paywall lists as its own (the Bonus page's). */
    val coinPacks: Map<String, JsonObject> =
        (root.getAsJsonArray("coin_packs") + root.getAsJsonArray("paywall_types").flatMap { it.asJsonObject.getAsJsonArray("consumable_products")?.toList().orEmpty() }).associate { it.asJsonObject["product_code"].asString to it.asJsonObject }
    val missions: List<JsonObject> = root.getAsJsonArray("missions").map { it.asJsonObject }

    /** Bearer token to user. */
    val users = LinkedHashMap<String, UserState>()
    /** E-mail to the one-time code last issued for it. */
    val otpCodes = HashMap<String, Int>()
    /** Hermes: device uuid to its last registration (push token, language, app version ...). */
    val pushDevices = LinkedHashMap<String, JsonObject>()
    /** Hermes: the push tasks opened, as (task id, device uuid), in order. */
    val taskClicks = ArrayList<Pair<Int, String>>()
    /** Momus: "app key/uuid" to the rating sent (rate, action, country code, client). */
    val ratings = LinkedHashMap<String, JsonObject>()
    /** AresX init: the error status it answers with while set (a server fault), and whether it asks for a forced update. */
    var initFailure: Int? = null
    var forceUpdate = false
    private var nextUser = 1

    @Synchronized
    fun user(token: String): UserState =
        users.getOrPut(token) { UserState((nextUser++).toString(), root["new_user_coins"].asInt) }

    /** The token of the account whose key (e-mail, social id, device) is [key], made on first use. */
    @Synchronized
    fun login(key: String, fill: (UserState) -> Unit): Pair<String, UserState> {
        users.entries.firstOrNull { it.value.accountKey == key }?.let { return it.key to it.value }
        val token = "tok-" + java.util.UUID.randomUUID()
        val user = user(token)
        user.accountKey = key
        fill(user)
        return token to user
    }

    fun seriesBy(idOrSlug: String): SeriesData? = series.firstOrNull { it.hash == idOrSlug || it.slug == idOrSlug }

    fun episode(hash: String): Pair<SeriesData, Episode>? =
        series.firstNotNullOfOrNull { s -> s.episodes.firstOrNull { it.hash == hash }?.let { s to it } }

    fun isLocked(user: UserState, series: SeriesData, episode: Episode): Boolean =
        episode.number > series.freeEpisodes && !user.premium && episode.hash !in user.unlocked

    fun episodeByVideoId(videoId: String): Pair<SeriesData, Episode>? =
        series.firstNotNullOfOrNull { s -> s.episodes.firstOrNull { it.videoId == videoId || s.dubbing.any { d -> "${it.videoId}-$d" == videoId } }?.let { s to it } }
}
