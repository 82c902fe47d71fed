/*
 * Turns the app's own analytics events into Amplitude tracking calls. The Amplitude client is
 * built once, when the tracker is constructed, from a string resource. Each later onEvent call
 * picks a branch by the event's runtime type, gives it an Amplitude event name, and packs its
 * fields into a property map. Many branches pass page names through toCamelCase, and some fill
 * fixed values for properties the event does not carry. An event that matches no branch is dropped
 * without a call, and so is a Player action other than dubbing or share.
 */
package app.analytics

import android.content.Context
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsPageEvent
import app.analytics.events.AppDirectionClickedEvent
import app.analytics.events.AppLaunchedEvent
import app.analytics.events.ChooseDubbingID
import app.analytics.events.CommonEvent
import app.analytics.events.DownloadClicked
import app.analytics.events.DownloadCtaClicked
import app.analytics.events.DownloadFailed
import app.analytics.events.DownloadSelectionShowed
import app.analytics.events.DownloadSucceeded
import app.analytics.events.DubbingChoose
import app.analytics.events.DubbingClicked
import app.analytics.events.DubbingID
import app.analytics.events.DubbingIDShowed
import app.analytics.events.DubbingShowed
import app.analytics.events.Event
import app.analytics.events.EventHandler
import app.analytics.events.LoginButtonClickedEvent
import app.analytics.events.LoginFailedEvent
import app.analytics.events.LoginSucceededEvent
import app.analytics.events.PaymentInitiatedEvent
import app.analytics.events.PaymentManagementClickedEvent
import app.analytics.events.PaywallPresentFailed
import app.analytics.events.PaywallShowed
import app.analytics.events.Player
import app.analytics.events.PlayerAction
import app.analytics.events.ScreenShown
import app.analytics.events.SeasonTabClicked
import app.analytics.events.SubtitleChoose
import app.analytics.events.SubtitleClicked
import app.analytics.events.SuccessfulPaid
import app.analytics.events.SuggestionV2Closed
import app.analytics.events.SuggestionV2Showed
import app.analytics.events.SuggestionV2WatchNowClicked
import app.analytics.events.UnlockEpisodeClicked
import app.analytics.events.UnsuccessfulPaid
import app.analytics.events.WatchAdsClicked
import app.analytics.events.WatchSeries
import app.text.toCamelCase
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import dev.shorten.R

/**
 * The Context is used to read the API key and to build the Amplitude configuration. The tracker
 * keeps it for its whole lifetime.
 */
class AmplitudeEventTracker(
    private val context: Context
) : EventHandler {
    /**
     * The field is declared nullable, but init always assigns a client, so each ?.track below
     * reaches it. If building the client throws, the tracker's own construction fails instead of
     * leaving this null.
     */
    private val amplitude: Amplitude?

    init {
        // The API key is a setting (res/values/events.xml); the client uploads to Amplitude's
        // servers on its own threads.
        val configuration = Configuration(context.getString(R.string.amplitude_api_key), context)
        // The client is created in init, so it already exists before the first onEvent call. It is
        // built on whichever thread constructs the tracker.
        amplitude = Amplitude(configuration)
    }

    /**
     * Only the ScreenShown and CommonEvent branches read the previousPage argument. Every other
     * branch takes the previous page from the event itself or from a fixed string.
     */
    override fun onEvent(event: Event, previousPage: String?) {
        // Kotlin checks the branches top to bottom and the first type that matches wins. An event
        // that is an instance of two listed types is handled only by the earlier branch.
        when (event) {
            is Player -> {
                // Any other action leaves onEvent through the return, with nothing tracked. A
                // DUBBING action is sent under the same name as the DubbingClicked branch, but it
                // carries previousPage instead of pageName.
                val name = when (event.action) {
                    PlayerAction.DUBBING -> "dubbingClicked"
                    PlayerAction.SHARE -> "shareClicked"
                    else -> return
                }
                // The previousPage value is always the literal "playerPage", whatever argument was
                // passed in.
                amplitude?.track(
                    name, mapOf(
                        "serieSlug" to event.episodeName,
                        "episode" to event.episodeNo,
                        "season" to event.season,
                        "category" to event.category,
                        "previousPage" to "playerPage"
                    )
                )
            }

            is ScreenShown -> {
                // Only four screen names are tracked; for example "mylist_page" becomes
                // "myListShowed". Any other name maps to null, and the event is not sent.
                val name = when (event.screenName) {
                    "homepage" -> "homepageShowed"
                    "mylist_page" -> "myListShowed"
                    "history_page" -> "historyShowed"
                    "bonus_page" -> "bonusShowed"
                    else -> null
                }
                // Extras go in first and previousPage second. So when the argument is non-null,
                // its camel-cased form replaces any "previousPage" key that came from extras. The
                // map is built even when name is null and is then thrown away.
                val params = buildMap {
                    event.extras?.let(::putAll)
                    previousPage?.let { put("previousPage", it.toCamelCase()) }
                }

                if (name != null) amplitude?.track(name, params)


                Unit
            }

            is WatchSeries -> {
                // linkedMapOf keeps the keys in insertion order. The auto flag is sent as one of
                // two fixed strings rather than as a boolean.
                val params = linkedMapOf<String, Any?>(
                    "watchHalf" to event.watchHalf,
                    "serieSlug" to event.slug,
                    "episodeNumber" to event.episodeNumber,
                    "season" to event.season,
                    "time" to event.time,
                    "action" to if (event.auto) "auto" else "manuel",
                    "previousPage" to event.previousPage,
                    "category" to event.category
                )
                amplitude?.track("serieWatched", params)
            }

            is AnalyticsEvent -> {
                // The event's own previousPage is camel-cased here, not the onEvent argument.
                amplitude?.track(
                    "episodesShowed", mapOf(
                        "serieSlug" to event.serieSlug,
                        "episode" to event.episode,
                        "season" to event.season,
                        "category" to event.category,
                        "previousPage" to event.previousPage.toCamelCase()
                    )
                )
            }

            is UnlockEpisodeClicked -> {
                amplitude?.track(
                    "unlockClicked", mapOf(
                        "serieSlug" to event.serieSlug,
                        "episode" to event.episode,
                        "season" to event.season,
                        "category" to event.category,
                        "previousPage" to event.previousPage.toCamelCase()
                    )
                )
            }

            is SeasonTabClicked -> {
                // When the event has no previousPage, the ?. call sends null as the property's
                // value instead of leaving the key out.
                amplitude?.track(
                    "seasonClicked", mapOf(
                        "serieSlug" to event.slug,
                        "episode" to event.episodeNumber,
                        "season" to event.season,
                        "category" to event.category,
                        "previousPage" to event.previousPage?.toCamelCase()
                    )
                )
            }

            is WatchAdsClicked -> amplitude?.track(
                "adsWatched", buildMap {
                    put("serieSlug", event.serieSlug)
                    put("episode", event.episodeNumber)
                    put("season", event.season)
                    put("category", event.category)
                    // A missing previousPage is replaced by an empty string before toCamelCase, so
                    // the key is present even when the event has no page.
                    put("previousPage", (event.previousPage ?: "").toCamelCase())
                }
            )

            is CommonEvent -> {

                // Keys are written in a fixed order, and later writes replace earlier ones. The
                // order is action, then the named property, then extras, then the previousPage
                // argument, then pageName. So the argument and pageName win over the same keys in
                // extras.
                val properties = mutableMapOf<String, Any>()
                event.action?.let { action ->
                    var transformedAction = action
                    // The replacement ignores case and hits every match. For example, action
                    // "open_id" with id "42" becomes "open_42", and "ID_hide" becomes "42_h42e".
                    // With no id, the action is stored unchanged.
                    event.id?.let { id -> transformedAction = action.replace("id", id, true) }
                    properties["action"] = transformedAction
                }

                // Checking that the value is non-null also proves property is non-null, which lets
                // the next line read its name and value without ?.
                if (event.property?.value != null) {
                    properties[event.property.name] = event.property.value
                }

                if (event.extras != null) {
                    properties.putAll(event.extras)
                }

                if (previousPage != null) {
                    properties["previousPage"] = previousPage.toCamelCase()
                }

                if (event.pageName != null) {
                    properties["pageName"] = event.pageName
                }
                // The test uses the original action, not the id-substituted one. Every other
                // CommonEvent builds its properties and then sends nothing.
                if (event.eventName == "button_clicked" && event.action == "reminder") {
                    amplitude?.track("reminderSet", properties)
                }
            }

            is DubbingClicked -> amplitude?.track(
                "dubbingClicked", mapOf(
                    "serieSlug" to event.serieSlug,
                    "episode" to event.episode,
                    "season" to event.season,
                    "category" to event.category,
                    "pageName" to "player"
                )
            )

            is DubbingShowed -> {
                // This branch reports the episode under "episodeNumber", while the DubbingClicked
                // branch above uses "episode".
                amplitude?.track(
                    "dubbingShowed", mapOf(
                        "pageName" to "player",
                        "serieSlug" to event.serieSlug,
                        "episodeNumber" to event.episodeNumber,
                    )
                )
            }

            is DubbingIDShowed -> amplitude?.track(
                "Dubbing ID Showed", mapOf(
                    "page name" to "homepage",
                    "serie slug" to "homepage",
                    "episode number" to 0
                )
            )

            is DubbingID -> amplitude?.track(
                "Dubbing ID", mapOf(
                    "page name" to "homepage",
                    "serie slug" to "homepage",
                    "episode number" to 0
                )
            )

            is ChooseDubbingID -> amplitude?.track(
                "Choose Dubbing ID", buildMap {
                    // Only the language comes from the event. The page name and serie slug are
                    // fixed, and the keys use spaced words like the two Dubbing ID events above.
                    put("page name", "homepage")
                    put("language", event.language)
                    put("serie slug", "homepage")
                }
            )

            is DubbingChoose -> amplitude?.track(
                "dubbingSelected", buildMap {
                    // The event is sent under the name "dubbingSelected", and the page name is
                    // always "player".
                    put("serieSlug", event.serieSlug)
                    put("episode", event.episode)
                    put("season", event.season)
                    put("category", event.category)
                    put("pageName", "player")
                    put("language", event.language)
                }
            )

            is SubtitleClicked -> amplitude?.track(
                "subtitleClicked", buildMap {
                    // The slug is read from the event's slug field, while the neighbouring dubbing
                    // branches read serieSlug.
                    put("serieSlug", event.slug)
                    put("episode", event.episode)
                    put("season", event.season)
                    put("category", event.category)
                    put("previousPage", event.previousPage.toCamelCase())
                }
            )

            is SubtitleChoose -> amplitude?.track(
                "subtitleSelected", buildMap {
                    put("serieSlug", event.serieSlug)
                    put("episode", event.episode)
                    put("season", event.season)
                    put("category", event.category)
                    // A null previousPage stays null in the map, the same as in the
                    // SeasonTabClicked branch.
                    put("previousPage", event.previousPage?.toCamelCase())
                    put("language", event.language)
                }
            )

            is PaywallShowed -> amplitude?.track(
                "paywallShowed", buildMap {
                    // Only products gets a fallback. The other fields go in as the event holds
                    // them, nulls included.
                    put("name", event.name)
                    put("serieSlug", event.slug)
                    put("episode", event.episodeNumber)
                    put("flow", event.flow)
                    put("category", event.category)
                    put("previousPage", event.previousPage.toCamelCase())
                    put("template", event.template)
                    put("paywallType", event.paywallType)
                    put("products", event.products ?: "")
                }
            )

            is PaymentInitiatedEvent -> amplitude?.track(
                "paymentInitiated", buildMap {
                    put("serieSlug", event.serieSlug)
                    put("episode", event.episode)
                    put("flow", event.flow)
                    put("category", event.category)
                    // The boolean is sent as the string "on" or "off".
                    put("toggleClicked", if (event.toggleClicked) "on" else "off")
                    put("previousPage", event.previousPage.toCamelCase())
                    put("template", event.template)
                    // paywallType, products and packageID each fall back to an empty string when
                    // null, so all three keys are always sent.
                    put("paywallType", event.paywallType ?: "")
                    put("products", event.products ?: "")
                    put("packageID", event.packageId ?: "")
                    // paymentMethod is the constant "android" here and in both purchase branches
                    // below.
                    put("paymentMethod", "android")
                }
            )

            is PaywallPresentFailed -> amplitude?.track(
                "paywallPresentFailed", buildMap {
                    // Only the failure reason is sent, with no series or page context.
                    put("reason", event.reason)
                }
            )

            is SuccessfulPaid -> amplitude?.track(
                "purchased", buildMap {
                    put("serieSlug", event.serieSlug)
                    put("episode", event.episodeNumber)
                    put("flow", event.flow)
                    put("category", event.category)
                    put("previousPage", event.previousPage.toCamelCase())
                    // event.theme fills both landingPath and template.
                    put("landingPath", event.theme)
                    put("template", event.theme)
                    put("paywallType", event.paywallType)
                    put("packageID", event.packageId)
                    // products is passed as the event holds it, with no empty-string fallback.
                    put("products", event.products)
                    put("paymentMethod", "android")
                }
            )

            is UnsuccessfulPaid -> amplitude?.track(
                "purchaseFailed", buildMap {
                    put("serieSlug", event.serieSlug)
                    put("episode", event.episodeNumber)
                    put("flow", event.flow)
                    put("category", event.category)
                    put("previousPage", event.previousPage.toCamelCase())
                    put("template", event.theme)
                    // paywallType is the literal "player" here, not a value read from the event.
                    put("paywallType", "player")
                    put("packageID", event.packageId)
                    put("products", event.products)
                    put("reason", event.reason)
                    put("paymentMethod", "android")
                }
            )

            is AnalyticsPageEvent -> amplitude?.track(
                "loginScreenShowed",
                buildMap {
                    put("firstTime", event.firstTime)
                    // serieSlug, episode and category are sent as empty strings, so the login
                    // events carry the same keys as the series events.
                    put("serieSlug", "")
                    put("episode", "")
                    put("category", "")
                    put("previousPage", event.previousPage.toCamelCase())
                    put("template", event.template)
                }
            )

            is LoginButtonClickedEvent -> amplitude?.track(
                "loginButtonClicked",
                buildMap {
                    put("firstTime", event.firstTime)
                    put("options", event.options)
                    put("serieSlug", "")
                    put("episode", "")
                    put("category", "")
                    // previousPage is always the camel-cased form of this literal, because the
                    // event supplies no page.
                    put("previousPage", "home page".toCamelCase())
                    put("template", event.template)
                }
            )

            is LoginSucceededEvent -> amplitude?.track(
                "loginSucceeded",
                buildMap {
                    // The login method is sent under the key "options", the same key the
                    // button-click branch uses for its choices.
                    put("options", event.method)
                }
            )

            is LoginFailedEvent -> amplitude?.track(
                "loginFailed",
                buildMap {
                    put("reason", event.reason)
                }
            )

            is AppLaunchedEvent -> amplitude?.track("appLaunched", mutableMapOf())


            is PaymentManagementClickedEvent -> amplitude?.track("paymentmanagementClicked", mutableMapOf())

            is AppDirectionClickedEvent -> amplitude?.track("appdirectionClicked", buildMap {
                // The only property is a fixed page name.
                put("pageName", "thankyouPage")
            })

            is DownloadClicked -> amplitude?.track(
                "downloadClicked", mapOf("serieSlug" to event.serieSlug)
            )

            is DownloadSelectionShowed -> amplitude?.track(
                "downloadSelectionShowed", mapOf(
                    "serieSlug" to event.serieSlug,
                    "dubbingLanguage" to event.dubbingLanguage,
                    "subtitleLanguage" to event.subtitleLanguage
                )
            )

            is DownloadCtaClicked -> amplitude?.track(
                "downloadCtaClicked", mapOf(
                    "serieSlug" to event.serieSlug,
                    "episode" to event.episode,
                    "dubbingLanguage" to event.dubbingLanguage,
                    "subtitleLanguage" to event.subtitleLanguage
                )
            )

            is DownloadSucceeded -> amplitude?.track(
                "downloadSucceeded", mapOf(
                    "serieSlug" to event.serieSlug,
                    "episode" to event.episode,
                    "dubbingLanguage" to event.dubbingLanguage,
                    "subtitleLanguage" to event.subtitleLanguage
                )
            )

            is DownloadFailed -> amplitude?.track(
                "downloadFailed", mapOf("reason" to event.reason)
            )

            is SuggestionV2Showed -> {
                amplitude?.track(
                    "suggestionShowed", buildMap {
                        // previousPage is sent as the event holds it, without the toCamelCase step
                        // most other branches apply.
                        put("previousPage", event.previousPage)
                        put("serieSlug", event.slug)
                    }
                )
            }

            is SuggestionV2WatchNowClicked -> {
                amplitude?.track(
                    "watchNowClicked", buildMap {
                        put("pageName", "suggestion")
                        // The slug comes from the event's currentSlug field, and pageName is fixed
                        // to "suggestion".
                        put("serieSlug", event.currentSlug)
                    }
                )
            }

            is SuggestionV2Closed -> amplitude?.track(
                "closeClicked", buildMap {
                    // The close event carries no series data, only the fixed page name.
                    put("pageName", "suggestion")
                }
            )

            else -> Unit
        }
    }
}
