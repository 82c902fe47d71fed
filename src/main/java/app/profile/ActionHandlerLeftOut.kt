// Kinds 13 and 15 to 18 of app.profile.ActionHandler (ActionHandler.kt), moved here unchanged:
// InMobi's own internals that R8 merged into the class, which no app code creates and which call
// obfuscated members of the SDK. Kind 23 is the back handler of a player version whose state
// (app.player.VideoState) no view model makes; nothing creates it, and its actions
// app.player.ShowPayWallSheet and app.player.Unit2 exist nowhere. This file stays out of the build.
package app.profile

import android.content.Context
import android.view.View
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Ao
import com.inmobi.media.s5
import com.inmobi.media.sn
import com.inmobi.media.tn
import com.inmobi.media.zo
import app.analytics.events.ScreenTracker
import app.model2.AnalyticsEvents
import app.player.ShowPayWallSheet
import app.player.Unit2
import app.player.VideoState

// Branches of ActionHandler.invoke()'s when (kind), with firstArg and secondArg as there:
//        when (kind) {
            13 -> {
                com.inmobi.ads.InMobiBanner.a(
                    firstArg as InMobiBanner,
                    secondArg as ByteArray,
                )
            }

            15 -> Ao.a(firstArg as View, secondArg as zo)
            16 -> com.inmobi.media.c.a(firstArg as com.inmobi.media.c, secondArg as s5)
            17 -> com.inmobi.media.q.a(firstArg as Context, secondArg as com.inmobi.media.k)
            18 -> tn.a(firstArg as View, secondArg as sn)

            23 -> {
                @Suppress("UNCHECKED_CAST")
                val onActionClicked = firstArg as (Any?) -> Unit
                val state = secondArg as VideoState
                val payWallInfo = state.payWallInfo
                // The paywall sheet takes priority. Only when it isn't shown is a return event
                // logged and Unit2 sent.
                if (payWallInfo?.showPayWallSheet == true) {
                    onActionClicked(ShowPayWallSheet)
                } else {
                    if (payWallInfo?.showPremiumAndAd == true) {
                        ScreenTracker.logEvent(AnalyticsEvents.returnFromUnlockOptionsEvent)
                    } else {
                        // With no detail the hash is empty, so "id" is replaced by nothing.
                        // replace changes every occurrence of "id" in the page name, not just the
                        // first.
                        val hash = state.detail?.hash ?: ""
                        ScreenTracker.logEvent(
                            AnalyticsEvents.returnFromEpisodePlayerEvent.copy(
                                pageName = AnalyticsEvents.returnFromEpisodePlayerEvent.pageName?.replace("id", hash),
                            ),
                        )
                    }
                    onActionClicked(Unit2)
                }
            }
//        }
