/*
 * Backend stand-in (stubs/backend): a small HTTP server on loopback (JDK com.sun.net.httpserver)
 * that serves the endpoints of the app's ShortenService and of the AresX client (init, register,
 * referrals, statickeys), of Hermes (devices/token, tasks/click) and of Momus (config/fetch, rate)
 * under http://127.0.0.1:PORT/api/, plus the episodes' video files and
 * artwork under /files/. Its data lives in BackendState, seeded from
 * backend-data.json. Every answer carries the Premium-State header the app's client reads.
 * Start: `BackendServer().start()` (port 0 picks a free port; `baseUrl` tells it), or run
 * `backend.BackendServer` with an optional port argument.
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Random

class BackendServer(
    data: String = BackendServer::class.java.getResource("/backend-data.json")!!.readText(),
    port: Int = 0,
) : Closeable {

    val state = BackendState(data)
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val random = Random()

    /** Every request the server got, as "METHOD /path", in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    val port: Int get() = server.address.port
    val origin: String get() = "http://127.0.0.1:$port"
    val baseUrl: String get() = "$origin/api/"

    fun start(): BackendServer {
        server.createContext("/api/") { handle(it) }
        server.createContext("/files/") { serveFile(it) }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    /** An error the client sees as a non-2xx answer with a meta block. */
    private class Fail(val status: Int, message: String) : Exception(message)

    private class Call(val exchange: HttpExchange, val path: List<String>, val query: Map<String, String>, val body: JsonObject, val token: String)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/api/").trim('/')
            .split('/').map { URLDecoder.decode(it, "UTF-8") }
        requests += "${exchange.requestMethod} /api/${path.joinToString("/")}"
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val form = exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")
        val body = if (text.isBlank()) JsonObject() else if (form) JsonObject().also { o ->
            text.split('&').filter { '=' in it }.forEach { o.addProperty(it.substringBefore('='), URLDecoder.decode(it.substringAfter('='), "UTF-8")) }
        } else JsonParser.parseString(text).asJsonObject
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
        val call = Call(exchange, path, query, body, token)
        var status = 200
        val answer: Any? = try {
            synchronized(state) { envelope(route(exchange.requestMethod, call), null) }
        } catch (e: Fail) {
            status = e.status
            envelope(null, mapOf("code" to e.status, "message" to e.message))
        }
        val bytes = gson.toJson(answer).toByteArray()
        val premium = synchronized(state) { state.users[token]?.premium ?: false }
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.responseHeaders.add("Premium-State", if (premium) "1" else "0")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Paged results come back as Paged, anything else as the data of the envelope. */
    private class Paged(val items: List<Any?>, val pagination: Map<String, Int>)

    private class Raw(val json: Any?)

    private fun envelope(data: Any?, meta: Map<String, Any?>?): Any? = when (data) {
        is Raw -> data.json
        is Paged -> mapOf("meta" to mapOf("code" to 200), "data" to data.items, "pagination" to data.pagination)
        else -> mapOf("meta" to (meta ?: mapOf("code" to 200)), "data" to data)
    }

    private fun page(items: List<Any?>, call: Call): Paged {
        val perPage = call.query["per_page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
        val page = call.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val from = ((page - 1) * perPage).coerceAtMost(items.size)
        val to = (from + perPage).coerceAtMost(items.size)
        val next = if (to < items.size) page + 1 else page
        return Paged(items.subList(from, to), mapOf("per_page" to perPage, "current_page" to page, "next_page" to next, "from" to from, "to" to to))
    }

    private fun route(method: String, call: Call): Any? {
        val p = call.path
        val key = "$method ${p.joinToString("/")}"
        val user = state.user(call.token)
        return when {
            key == "POST email" -> issueOtp(call)
            key == "POST otp-code" -> checkOtp(call)
            key == "POST social-login" -> socialLogin(call)
            key == "POST social-logout" -> {
                val (token, _) = state.login("device:" + call.body.str("device_id") + ":" + random.nextInt()) {}
                mapOf("device_id" to call.body.str("device_id"), "api_token" to token)
            }
            key == "DELETE profile" -> { state.users.remove(call.token); null }
            key == "GET profile" -> profile(user)
            key == "PUT profile" -> { user.notificationStatus = call.body.int("notification_status"); null }
            key == "PUT language" -> { user.language = call.body.str("language") ?: user.language; null }
            key == "PUT dubbing-language" -> {
                user.dubbingLanguage = call.body.str("code") ?: throw Fail(422, "code is required")
                mapOf("code" to user.dubbingLanguage)
            }
            key == "GET v2/series/dubbed-languages" -> state.root["dubbed_languages"]
            key == "GET v2/series/dubbed" -> page(catalog().filter { s ->
                s.dubbing.size > 1 && (call.query["code"] == null || call.query["code"] in s.dubbing)
            }.map { seriesJson(it, user) }, call)
            key == "GET v2/series/categories" -> state.root.getAsJsonArray("categories").map {
                mapOf("slug" to it.asJsonObject.str("slug"), "staticKey" to it.asJsonObject.str("static_key"))
            }
            key == "GET suggestions" -> listed("suggestions").map { s ->
                mapOf("slug" to s.slug, "hash" to s.hash, "title" to s.title, "description" to s.json.str("description"),
                    "image" to image(s), "thumbnail" to image(s, "thumb"), "is_favorite" to (s.hash in user.favorites),
                    "hls_video_id" to s.episodes.first().videoId, "hls_video_hash" to s.episodes.first().hash)
            }
            key == "GET explore" -> catalog().map { s ->
                val e = s.episodes.first()
                mapOf("slug" to s.slug, "hash" to s.hash, "title" to s.title, "description" to s.json.str("description"),
                    "is_favorite" to (s.hash in user.favorites),
                    "episode" to mapOf("total" to s.episodes.size, "coin" to s.coin, "number" to e.number, "hash" to e.hash,
                        "type" to "episode", "coverImage" to image(s, "thumb"), "videoId" to e.videoId, "hlsVideoId" to e.videoId,
                        "isPremium" to (e.number > s.freeEpisodes), "isLocked" to state.isLocked(user, s, e), "duration" to e.duration))
            }
            key == "GET series/coming-soon" -> state.series.filter { it.comingSoon }.map { s ->
                mapOf("hash" to s.hash, "date" to s.json.str("date"), "reminder" to (s.hash in user.reminders), "title" to s.title,
                    "description" to s.json.str("description"), "thumbnail" to image(s, "thumb"), "categories" to categoryJson(s))
            }
            key == "GET v2/series/search" -> search(call, user)
            key == "GET v2/series/continue-watching" || key == "GET series/histories" ->
                page(user.history.keys.mapNotNull { state.seriesBy(it) }.map { seriesJson(it, user) }, call)
            key == "GET series/favorite" -> page(user.favorites.mapNotNull { state.seriesBy(it) }.map { seriesJson(it, user) }, call)
            key == "GET series/you-might-like" || key == "GET v2/series/you-might-like-pagination" ->
                page(listed("you-might-like").map { seriesJson(it, user) }, call)
            key == "GET v2/series/you-might-like" -> mapOf(
                "likes" to listed("you-might-like").map { seriesJson(it, user) },
                "listed" to listed("most-listed").map { seriesJson(it, user) },
                "searched" to listed("most-searched").map { seriesJson(it, user) },
                "watched" to listed("most-watched").map { seriesJson(it, user) })
            key == "GET v2/series/reminder" -> user.seasonReminders.entries.firstNotNullOfOrNull { (hash, seasonHash) ->
                val s = state.seriesBy(hash)
                s?.seasons?.firstOrNull { it.hash == seasonHash && it.published }?.let {
                    mapOf("slug" to s.slug, "title" to s.title, "season_hash" to seasonHash, "image" to image(s))
                }
            }
            method == "GET" && p.size == 3 && p[0] == "v2" && p[1] == "series" && p[2] in LISTS ->
                page(listed(p[2]).map { seriesJson(it, user) }, call)
            method == "GET" && p.size == 3 && p[0] == "v2" && p[1] == "series" -> detail(series(p[2]), user)
            method == "GET" && p.size == 4 && p[0] == "v2" && p[1] == "series" && p[3] == "images" -> series(p[2]).let { s ->
                mapOf("sale_banner" to image(s, "sale"), "intro_background" to image(s, "intro"), "paywall_background" to image(s, "paywall"),
                    "spot" to s.json.str("description"), "title" to s.title, "thumbnail" to image(s, "thumb"),
                    "episode_locked_number" to s.freeEpisodes + 1)
            }
            key == "POST v2/series/histories" -> addHistory(call, user)
            p.size == 3 && p[0] == "series" && p[1] == "favorite" -> series(p[2]).let {
                if (method == "DELETE") user.favorites.remove(it.hash) else user.favorites.add(it.hash); null
            }
            p.size == 3 && p[0] == "series" && p[1] == "reminder" -> series(p[2]).let {
                if (method == "DELETE") user.reminders.remove(it.hash) else user.reminders.add(it.hash); null
            }
            method == "POST" && p.size == 5 && p[0] == "v2" && p[2] == "reminder" -> series(p[3]).let { s ->
                s.seasons.firstOrNull { it.hash == p[4] } ?: throw Fail(404, "no such season")
                user.seasonReminders[s.hash] = p[4]; null
            }
            method == "DELETE" && p.size == 4 && p[0] == "v2" && p[2] == "reminder" -> { user.seasonReminders.remove(series(p[3]).hash); null }
            method == "POST" && p.size == 4 && p[0] == "series" && p[2] == "episode" -> payEpisode(series(p[1]), p[3], user)
            key == "POST videos/tokens" || key == "POST videos/access-tokens" -> videoUrls(call)
            key == "POST coin/gain" -> gainCoin(call, user)
            key == "POST purchase/checkPurchase" -> Raw(confirmPurchase(call, user))
            key == "POST purchase/restore" -> Raw(mapOf("status" to if (user.orders.values.any { it in state.subscriptions }) {
                user.premium = true; "success" } else "not_found"))
            key == "GET mission/list" -> missions(user)
            key == "POST mission/claim" -> claim(call.body.str("name") ?: throw Fail(422, "name is required"), user)
            key == "POST mission/bind" -> {
                user.email = call.body.str("email") ?: user.email
                if (user.email == null && call.body.str("phone_number") == null) throw Fail(422, "email or phone_number is required")
                null
            }
            key == "GET faqs" -> state.root["faqs"]
            key == "GET invitation/code" -> mapOf("invitation_code" to user.inviteCode)
            key == "GET invitation/stats" -> mapOf("code" to user.inviteCode, "is_invitation_code_used" to (user.usedInviteCode != null),
                "invitee_count" to user.invitees)
            key == "POST invitation/use-code" -> useInviteCode(call.body.str("code"), user)
            key == "POST v2/referrals" -> { user.referrals.add(call.body.str("product_id") ?: throw Fail(422, "product_id is required")); null }
            key == "POST appsflyer/attribution" -> attribution(call, user)
            key == "GET paywall/data" -> mapOf("products_codes" to state.subscriptions.toList(),
                "consumable_products_codes" to state.coinPacks.keys.toList(), "paywall_types" to state.root["paywall_types"].asJsonArray.map { t ->
                    t.asJsonObject.deepCopy().also { if (!it.has("consumable_products")) it.add("consumable_products", state.root["coin_packs"]) }
                })
            key == "GET paywall" -> state.root.str("paywall_type")
            key == "PUT devices/savepushtoken" -> { user.pushToken = call.body.str("push_token"); Raw(null) }
            // The AresX endpoints: init hands the device its token and its language's static keys, the others answer bare bodies.
            key == "POST init" -> {
                state.initFailure?.let { throw Fail(it, "init failed") }
                val deviceId = call.body.str("device_id") ?: throw Fail(422, "device_id is required")
                val (token, device) = state.login("device:$deviceId") { it.language = call.body.str("device_language") ?: "en" }
                // The texts go along while the app's copy is older than the server's.
                val keysDate = state.root.str("static_keys_updated")
                val keys = if (call.body.str("lang_file_updated_date") == keysDate) null
                    else staticKeys(device.language)
                Raw(mapOf("data" to mapOf("is_premium" to if (device.premium) 1 else 0), "meta" to mapOf("api_token" to token,
                    "enable_login" to true, "force_update" to state.forceUpdate, "soft_update" to false, "show_ads" to false,
                    "languages" to state.root["languages"], "lang_file_updated_date" to keysDate, "updated_static_keys" to keys)))
            }
            key == "POST register" -> {
                user.language = call.body.str("languageCode") ?: user.language
                Raw(emptyMap<String, Any>())
            }
            key == "POST referrals" -> Raw(mapOf("channel" to if (call.body.has("attributions")) "paid" else "organic",
                "show_native_rate_us_on_landing" to false)).also { user.gpsAdId = call.body.str("gps_adid") }
            key == "GET statickeys" -> Raw(staticKeys(call.query["lang"] ?: "en"))
            // Hermes: a device's push registration is kept by its uuid; an opened push task is counted.
            key == "PUT devices/token" -> {
                val uuid = call.body.str("uuid") ?: throw Fail(422, "uuid is required")
                if (call.body.str("token").isNullOrBlank()) throw Fail(422, "token is required")
                state.pushDevices[uuid] = call.body
                Raw(mapOf("success" to true, "errorCode" to "", "errorMessage" to "", "data" to mapOf("uuid" to uuid)))
            }
            key == "PUT tasks/click" -> {
                val uuid = call.body.str("uuid") ?: throw Fail(422, "uuid is required")
                state.taskClicks += call.body.int("taskId") to uuid
                Raw(mapOf("success" to (uuid in state.pushDevices), "errorCode" to null, "errorMessage" to null))
            }
            // Momus: the rate-us config for the app key; a device that has rated is not asked again.
            key == "POST config/fetch" -> {
                val appKey = momusKey(call)
                val config = state.root.getAsJsonObject("momus")
                Raw(mapOf("show" to ("$appKey/${call.body.str("uuid")}" !in state.ratings), "type" to config.str("type"),
                    "rate_actions" to config["rate_actions"]))
            }
            key == "POST rate" -> {
                val uuid = call.body.str("uuid") ?: throw Fail(422, "uuid is required")
                if (call.body.int("rate") !in 1..5) throw Fail(422, "rate must be 1 to 5")
                state.ratings["${momusKey(call)}/$uuid"] = call.body
                Raw(emptyMap<String, Any>())
            }
            else -> throw Fail(404, "no endpoint $key")
        }
    }

    /** The texts of a language, English where the data has none for it. */
    private fun staticKeys(language: String) = state.root.getAsJsonObject("static_keys").let { keys ->
        keys.getAsJsonObject(language) ?: keys.getAsJsonObject("en")
    }

    private fun momusKey(call: Call) = call.exchange.requestHeaders.getFirst("appkey")?.takeIf { it.isNotBlank() }
        ?: throw Fail(401, "appkey is required")

    private fun catalog() = state.series.filter { !it.comingSoon }

    private fun listed(list: String) = catalog().filter { list in it.lists }

    private fun series(idOrSlug: String) = state.seriesBy(idOrSlug) ?: throw Fail(404, "no such series $idOrSlug")

    private fun image(s: SeriesData, kind: String = "poster") = "$origin/files/${s.slug}-$kind.png"

    private fun categoryJson(s: SeriesData) = s.categories.map { c ->
        mapOf("slug" to c, "static_key" to state.root.getAsJsonArray("categories").map { it.asJsonObject }
            .firstOrNull { it.str("slug") == c }?.str("static_key"))
    }

    private fun episodeInfo(s: SeriesData, e: Episode, watched: Int) = mapOf("total" to s.episodes.size, "coin" to s.coin,
        "hash" to e.hash, "number" to e.number, "duration" to e.duration, "watching_duration" to watched, "type" to "episode",
        "session_id" to s.seasons.indexOfFirst { it.hash == e.seasonHash } + 1)

    /** The Series of the lists: the episode is the one the user watched last, else the first. */
    private fun seriesJson(s: SeriesData, user: UserState): Map<String, Any?> {
        val seen = user.history[s.hash]
        val episode = s.episodes.firstOrNull { it.hash == seen?.episodeHash } ?: s.episodes.firstOrNull()
        return mapOf("slug" to s.slug, "hash" to s.hash, "title" to s.title, "description" to s.json.str("description"),
            "category" to categoryJson(s).firstOrNull(), "badges" to s.json["badges"],
            "images" to mapOf("image" to image(s), "web_image" to image(s, "web"), "thumbnail" to image(s, "thumb"), "slide_thumbnail" to image(s, "slide")),
            "thumbnail" to image(s, "thumb"), "paywall_background" to image(s, "paywall"), "is_favorite" to (s.hash in user.favorites),
            "episode" to episode?.let { episodeInfo(s, it, seen?.duration ?: 0) }, "categories" to categoryJson(s),
            "episodeNumber" to (episode?.number ?: 0), "view_count" to s.json.str("view_count"), "favorite_count" to s.json.str("favorite_count"),
            "imdb_rank" to s.json.str("imdb_rank"), "hls_video_id" to episode?.videoId, "hls_video_hash" to episode?.hash,
            "source" to "api", "flags" to s.lists)
    }

    private fun detail(s: SeriesData, user: UserState): Map<String, Any?> {
        val seen = user.history[s.hash]
        val episode = s.episodes.firstOrNull { it.hash == seen?.episodeHash } ?: s.episodes.firstOrNull()
        val ad = state.root.getAsJsonObject("ad_reward")
        val seriesRight = ad["series_right"].asInt - (user.adRightsBySeries[s.hash] ?: 0)
        return mapOf("title" to s.title, "description" to s.json.str("description"), "slug" to s.slug, "hash" to s.hash,
            "is_favorite" to (s.hash in user.favorites), "image" to image(s), "web_image" to image(s, "web"), "thumbnail" to image(s, "thumb"),
            "sale_banner" to image(s, "sale"), "paywall_background" to image(s, "paywall"),
            "rewarded_ad_limit" to ad["series_right"].asInt, "rewarded_ad_available" to (seriesRight > 0 && user.adRightsUsed < ad["total_right"].asInt),
            "rewarded_ad_used" to (user.adRightsBySeries[s.hash] ?: 0), "rewarded_ad_used_total" to user.adRightsUsed,
            "show_series_landing" to false, "is_dubbed" to (s.dubbing.size > 1), "is_season" to (s.seasons.size > 1),
            "reminder" to (s.hash in user.reminders || s.hash in user.seasonReminders), "dubbing_language" to user.dubbingLanguage,
            "categories" to categoryJson(s), "episode" to episode?.let { episodeInfo(s, it, seen?.duration ?: 0) },
            "seasons" to s.seasons.mapIndexed { i, season ->
                mapOf("id" to i + 1, "index" to season.json["index"].asInt, "hash" to season.hash, "name" to season.json.str("name"),
                    "title" to season.json.str("title"), "description" to null, "is_published" to season.published,
                    "reminder" to (user.seasonReminders[s.hash] == season.hash), "published_date" to season.json.str("published_date"),
                    "episodes" to season.episodes.map { e ->
                        mapOf("number" to e.number, "hash" to e.hash, "type" to "episode", "video_id" to e.videoId, "hls_video_id" to e.videoId,
                            "is_premium" to (e.number > s.freeEpisodes), "is_locked" to state.isLocked(user, s, e), "show_landing" to false,
                            "show_marketing_landing" to false, "duration" to e.duration, "cover_image" to image(s, "thumb"),
                            "subtitles" to s.json.getAsJsonArray("subtitles")?.mapIndexed { i, t -> mapOf("id" to i + 1, "subId" to i + 1, "code" to t.asString,
                                "language" to t.asString, "url" to "$origin/files/${e.videoId}-$t.srt", "format" to "srt") }.orEmpty(),
                            "dubbing" to s.dubbing.map { mapOf("code" to it, "name" to it, "language" to it, "hlsId" to "${e.videoId}-$it") })
                    })
            }, "view_count" to s.json.str("view_count"), "favorite_count" to s.json.str("favorite_count"), "imdb_rank" to s.json.str("imdb_rank"))
    }

    /** Search takes an optional q (title or description) and category; the app sends neither. */
    private fun search(call: Call, user: UserState): Map<String, Any?> {
        val q = call.query["q"]?.lowercase()
        val found = catalog().filter { s ->
            (q == null || q in s.title.lowercase() || q in (s.json.str("description") ?: "").lowercase()) &&
                (call.query["category"] == null || call.query["category"] in s.categories)
        }
        return mapOf("categories" to state.root.getAsJsonArray("categories").map { c ->
            mapOf("slug" to c.asJsonObject.str("slug"), "name" to c.asJsonObject.str("name"), "image" to "$origin/files/${c.asJsonObject.str("slug")}-category.png")
        }, "releases" to listed("releases").map { seriesJson(it, user) }, "trending" to listed("trending").map { seriesJson(it, user) },
            "selected" to listed("editors").map { seriesJson(it, user) }, "series" to found.map { seriesJson(it, user) })
    }

    private fun addHistory(call: Call, user: UserState): Any? {
        val s = series(call.body.str("series_hash") ?: throw Fail(422, "series_hash is required"))
        val episode = s.episodes.firstOrNull { it.hash == call.body.str("episode_hash") } ?: throw Fail(404, "no such episode")
        user.history.remove(s.hash)
        val rest = LinkedHashMap(user.history)
        user.history.clear()
        user.history[s.hash] = HistoryEntry(episode.hash, call.body.str("code") ?: "", call.body.int("duration"))
        user.history.putAll(rest)
        return null
    }

    private fun payEpisode(s: SeriesData, episodeHash: String, user: UserState): Any? {
        val episode = s.episodes.firstOrNull { it.hash == episodeHash } ?: throw Fail(404, "no such episode")
        if (state.isLocked(user, s, episode)) {
            if (user.coins < s.coin) throw Fail(402, "not enough coins")
            user.coins -= s.coin
            user.unlocked += episode.hash
        }
        return mapOf("coin" to user.coins, "episode_hash" to episode.hash)
    }

    /** Video URLs of the series' episodes; the player holds a locked one paused under its unlock sheet. */
    private fun videoUrls(call: Call): List<Map<String, String>> =
        call.body.getAsJsonArray("video_ids")?.map { it.asString }.orEmpty().mapNotNull { id ->
            state.episodeByVideoId(id) ?: return@mapNotNull null
            mapOf("hash" to "$origin/files/$id.mp4", "video_id" to id)
        }

    private fun gainCoin(call: Call, user: UserState): Map<String, Int> {
        val ad = state.root.getAsJsonObject("ad_reward")
        val seriesHash = call.body.str("series")?.let { state.seriesBy(it)?.hash }
        val usedSeries = seriesHash?.let { user.adRightsBySeries[it] } ?: 0
        if (user.adRightsUsed >= ad["total_right"].asInt || (seriesHash != null && usedSeries >= ad["series_right"].asInt)) {
            throw Fail(429, "no ad rights left")
        }
        user.adRightsUsed++
        seriesHash?.let { user.adRightsBySeries[it] = usedSeries + 1 }
        user.coins += ad["coin"].asInt
        return mapOf("reward" to ad["coin"].asInt, "used_total_right" to user.adRightsUsed, "used_series_right" to usedSeries + (if (seriesHash != null) 1 else 0),
            "total_right_to_watch_ad" to ad["total_right"].asInt, "series_right_to_watch_ad" to ad["series_right"].asInt)
    }

    /** A subscription makes the user premium, a coin pack adds its coins; each order counts once. */
    private fun confirmPurchase(call: Call, user: UserState): Map<String, String> {
        val order = call.body.str("order_id") ?: throw Fail(422, "order_id is required")
        val product = call.body.str("product_id") ?: throw Fail(422, "product_id is required")
        if (state.users.values.any { order in it.orders }) return mapOf("status" to "already_processed")
        when {
            product in state.subscriptions -> user.premium = true
            product in state.coinPacks -> state.coinPacks.getValue(product).let { user.coins += it["coin_count"].asInt + it["promotion_count"].asInt }
            else -> throw Fail(422, "unknown product $product")
        }
        user.orders[order] = product
        return mapOf("status" to "success")
    }

    private fun missions(user: UserState): Map<String, Any?> {
        val checkIns = state.missions.filter { it.str("group") == "daily_check_in" }
        val nextCheckIn = checkIns.firstOrNull { it.str("name") !in user.claimedMissions }
        val wait = secondsToNextCheckIn(user)
        fun json(m: JsonObject) = mapOf("id" to m["id"].asLong, "order_id" to m["id"].asLong, "order_group" to m.str("group"),
            "name" to m.str("name"), "period" to m.str("period"), "group" to m.str("group"), "number" to m["number"].asLong,
            "coin" to m["coin"].asLong, "is_active" to true, "is_claimed" to (m.str("name") in user.claimedMissions),
            "is_claimable" to (m.str("name") !in user.claimedMissions && when (m.str("group")) {
                // A new-user task the server can check (a bound e-mail); the app marks the others claimable itself.
                "daily_check_in" -> m === nextCheckIn && wait == 0L
                "new_user_tasks" -> m.str("name") == "bind_email" && user.email != null
                // The purchase task once the user has bought coins; the app starts a purchase until then.
                "daily_tasks" -> m.str("name") != "purchase_coin" || user.orders.values.any { it in state.coinPacks }
                else -> true }),
            "countdown_seconds" to if (m === nextCheckIn) wait else 0L)
        val groups = listOf("daily_check_in", "daily_tasks", "drama_rewards", "premium_membership", "new_user_tasks")
        return mapOf("totals" to groups.associateWith { g -> state.missions.count { it.str("group") == g } },
            "earned_coin" to state.missions.filter { it.str("name") in user.claimedMissions }.sumOf { it["coin"].asInt },
            "current_checkin_day" to checkIns.count { it.str("name") in user.claimedMissions }, "total_checkin_day" to checkIns.size,
            "missions" to groups.associateWith { g -> state.missions.filter { it.str("group") == g }.map { json(it) } })
    }

    private fun claim(name: String, user: UserState): Map<String, Any?> {
        val mission = state.missions.firstOrNull { it.str("name") == name || it.str("group") == name && it.str("name") !in user.claimedMissions }
            ?: throw Fail(404, "no mission $name to claim")
        val checkIns = state.missions.filter { it.str("group") == "daily_check_in" }
        val isCheckIn = mission.str("group") == "daily_check_in"
        val claimed = mission.str("name") !in user.claimedMissions && (!isCheckIn || secondsToNextCheckIn(user) == 0L)
        if (claimed) {
            if (isCheckIn) user.lastCheckIn = java.time.LocalDate.now()
            user.claimedMissions += mission.str("name")!!
            user.coins += mission["coin"].asInt
        }
        return mapOf("claimed" to if (claimed) mission["coin"].asInt else 0, "status" to claimed, "error" to if (claimed) "" else "already claimed",
            "countdown_minutes" to secondsToNextCheckIn(user) / 60, "countdown_seconds" to secondsToNextCheckIn(user), "remaining_right" to 0, "claimed_right" to 1,
            "check_in_current" to checkIns.count { it.str("name") in user.claimedMissions }, "check_in_total" to checkIns.size)
    }

    /** After today's check-in, the seconds until the next one opens at midnight; else 0. */
    private fun secondsToNextCheckIn(user: UserState): Long = if (user.lastCheckIn != java.time.LocalDate.now()) 0L
        else java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDate.now().plusDays(1).atStartOfDay()).seconds

    private fun useInviteCode(code: String?, user: UserState): Any? {
        val inviter = state.users.values.firstOrNull { it.inviteCode == code } ?: throw Fail(404, "no such invitation code")
        if (inviter === user) throw Fail(422, "own invitation code")
        if (user.usedInviteCode != null) throw Fail(422, "an invitation code was used already")
        user.usedInviteCode = code
        inviter.invitees++
        val reward = state.root["invite_reward"].asInt
        inviter.coins += reward
        user.coins += reward
        return null
    }

    private fun attribution(call: Call, user: UserState): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val data = gson.fromJson(call.body["attribution_data"] ?: JsonObject(), Map::class.java) as Map<String, Any?>
        user.attribution = data
        return listOf("landingPath", "utmAd", "utmAdid", "utmAdset", "utmAdsid", "utmCampaign", "utmCid", "utmContent", "utmMedium", "utmSource")
            .associateWith { k -> data[k] ?: data["utm_" + k.removePrefix("utm").lowercase()] }
    }

    private fun profile(user: UserState) = mapOf("id" to user.id, "coin" to user.coins, "notification_status" to user.notificationStatus,
        "right_to_watch_ad" to state.root.getAsJsonObject("ad_reward")["total_right"].asInt - user.adRightsUsed, "is_subscribe" to user.premium,
        "social" to user.socialProvider?.let { mapOf("provider" to it.substringBefore(':'), "email" to user.email) },
        "expire_or_cancel_subscription" to null, "show_web_to_app_purchased" to false, "show_payment_management_button" to false,
        "payment_management_url" to null)

    private fun userJson(token: String, user: UserState) = mapOf("api_token" to token, "avatar" to null, "email" to user.email,
        "guest_name" to "Guest ${user.id}", "identifier" to user.id, "name" to user.email?.substringBefore('@'), "username" to user.email,
        "uuid" to user.id, "resend_time" to 60)

    /** Issues a one-time code for the e-mail; the user reads it from the server's log. */
    private fun issueOtp(call: Call): Any? {
        val email = call.body.str("email")?.takeIf { '@' in it } ?: throw Fail(422, "a valid email is required")
        val code = 100000 + random.nextInt(900000)
        state.otpCodes[email] = code
        println("backend: one-time code for $email is $code")
        return null
    }

    private fun checkOtp(call: Call): Any? {
        val email = call.body.str("email") ?: throw Fail(422, "email is required")
        if (state.otpCodes[email] == null || state.otpCodes[email] != call.body.int("activation_code")) throw Fail(422, "invalid code")
        state.otpCodes.remove(email)
        val (token, user) = state.login(email) { it.email = email }
        return userJson(token, user)
    }

    private fun socialLogin(call: Call): Any? {
        val provider = call.body.str("provider") ?: throw Fail(422, "provider is required")
        val social = call.body.str("social_token") ?: throw Fail(422, "social_token is required")
        val (token, user) = state.login("$provider:$social") { it.socialProvider = "$provider:$social" }
        return userJson(token, user)
    }

    /** The episodes' video files (generated bytes, the same for the same name) and the artwork. */
    private fun serveFile(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix("/files/")
        requests += "GET /files/$name"
        val known = name.endsWith(".mp4") && state.episodeByVideoId(name.removeSuffix(".mp4")) != null ||
            name.endsWith(".png") && state.series.any { name.startsWith(it.slug) || state.root.getAsJsonArray("categories").any { c -> name.startsWith(c.asJsonObject.str("slug")!!) } }
        if (!known) {
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
            return
        }
        val bytes = if (name.endsWith(".mp4")) ByteArray(64 * 1024).also { Random(name.hashCode().toLong()).nextBytes(it) } else {
            // Artwork: a plain placeholder, one solid colour per name.
            val image = java.awt.image.BufferedImage(90, 160, java.awt.image.BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = java.awt.Color(0x404040 or (name.hashCode() and 0x7F7F7F)); fillRect(0, 0, 90, 160); dispose() }
            java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", if (name.endsWith(".mp4")) "video/mp4" else "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        private val LISTS = setOf("trending", "editors", "releases", "exclusive", "most-watched", "most-listed", "new-season", "most-searched", "slides")

        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(port = args.firstOrNull()?.toInt() ?: 0).start()
            println("backend: serving ${server.baseUrl}")
        }
    }
}

private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

private fun JsonObject.int(key: String): Int = get(key)?.takeIf { !it.isJsonNull }?.asInt ?: 0
