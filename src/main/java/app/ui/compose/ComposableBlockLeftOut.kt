// Kinds 0 and 2 of app.ui.compose.ComposableBlock (ComposableBlock.kt), moved here unchanged: raw
// compiled Compose of a Bonus task row and of the paywall settings screen, which no app code creates
// (NavGraphContent builds kind 1 alone). This file stays out of the build.
package app.ui.compose

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import app.data.UserBonus
import app.main.ActivityCallback
import app.navigation.NavigateAction
import app.model2.NewUserTask
import app.ui.paywall.CallbackLambda
import app.paywall2.PayWallScreens
import dev.shorten.ui.presentation.activity.main.MainActivity

// Branches of ComposableBlock.invoke(a, b, c, d)'s when (kind):
//        when (kind) {
            0 -> {
                val state = captured as BonusUiState
                val repeatMax = captured2 as Function1<*, *>
                val insets = a as LazyItemScope
                val i = b as Int
                val composer = c as Composer
                val composer1 = d as Int
                // When bits 1–2 of composer1 (mask 6) are clear, 4 or 2 is ORed in from o(insets);
                // otherwise composer1 is kept as it is. Bits 4–5 (mask 0x30) get 32 or 16 from
                // s(i) in the same way.
                var dirty = if ((composer1 and 6) == 0) {
                    (if (composer.o(insets)) 4 else 2) or composer1
                } else {
                    composer1
                }
                if ((composer1 and 0x30) == 0) {
                    dirty = dirty or (if (composer.s(i)) 32 else 16)
                }
                // 0x93 = 147 covers bits 0, 1, 4 and 7, and 146 = 0x92. So the test is false only
                // when bits 1, 4 and 7 are set and bit 0 is clear, e.g. dirty = 0x92.
                if (composer.z(dirty and 1, (dirty and 0x93) != 146)) {
                    val localization = state.localization
                    // i must lie in 0 until dailyCheckIn.size, or the lookup throws.
                    val bonus: UserBonus = state.dailyCheckIn[i]
                    val name = bonus.name
                    val coin = bonus.coin
                    // A missing counter counts as 0.
                    val claimed = bonus.claimedRight ?: 0L
                    val remaining = bonus.remainingRight ?: 0L
                    val limit = bonus.totalRight ?: 0L
                    val empty = Composer.Companion.a

                    // Using `or` rather than `||` runs both o calls on every pass, so the number
                    // of calls never depends on the first result.
                    val titleChanged = composer.o(localization) or composer.o(name)
                    var cachedTitle = composer.F()
                    // The title is rebuilt only when a key changed or the value read equals empty;
                    // otherwise the stored value is reused.
                    if (titleChanged || cachedTitle == empty) {
                        cachedTitle = NewUserTask.titleOf(localization, name)
                        composer.A(cachedTitle)
                    }
                    val title = cachedTitle as String?

                    val subtitleChanged = composer.o(localization) or composer.o(name) or composer.t(coin)
                    var cachedSubtitle = composer.F()
                    if (subtitleChanged || cachedSubtitle == empty) {
                        val template = NewUserTask.countText(localization, name)
                        // A null template gives a null subtitle, and the item is then skipped
                        // below.
                        cachedSubtitle = template?.replace("{count}", coin.toString(), false)
                        composer.A(cachedSubtitle)
                    }
                    val subtitle = cachedSubtitle as String?

                    if (!bonus.isActive || title == null || subtitle == null) return Unit
                    // Only "repeatable" tasks show a counter. For example, claimed 2, remaining 3
                    // and limit 5 give "(5/5)".
                    val repeatText = if (bonus.group == "repeatable") {
                        "(${claimed + remaining}/$limit)"
                    } else null

                    val clickChanged = composer.o(repeatMax) or composer.o(bonus)
                    var onClick = composer.F()
                    if (clickChanged || onClick == empty) {
                        onClick = CallbackLambda(3, repeatMax, bonus)
                        composer.A(onClick)
                    }
                    // Only bits 1–3 of dirty (mask 0xe), the bits the insets step sets, are
                    // forwarded to TaskRow.
                    ComposeScreens.TaskRow(
                        insets, title, subtitle,
                        name, NewUserTask.getTaskGroupValue(localization, name) ?: "",
                        localization.actionLabel, null, state.showReviewDialog != name,
                        bonus.isClaimable, bonus.isClaimed,
                        onClick as () -> Unit, repeatText,
                        composer, dirty and 0xe, 32
                    )
                    val spacing = 16f
                    val modifier = Modifier
                    SpacerKt.a(composer, SizeKt.g(modifier, spacing))
                    // The last item gets a second 16 spacer, 32 in all. With 4 items, that is i =
                    // 3.
                    if (i == (state.dailyCheckIn.size - 1)) {
                        composer.p(1968318867)
                        SpacerKt.a(composer, SizeKt.g(modifier, spacing))
                    } else {
                        composer.p(1944103217)
                    }
                    composer.m()
                } else {
                    composer.k()
                }
                return Unit
            }
            else -> {
                // This branch handles kind 2 and every other value. Each handler has its own F/A
                // pair, read in a fixed order: navigation 5, 6 and 7, then the activity callback.
                val navController = captured as NavHostController
                val scope = captured2 as MainActivity
                val contentScope = a as AnimatedContentScope
                val entry = b as NavBackStackEntry
                val composer = (c as Composer)
                d as Int
                val empty = Composer.Companion.a

                // All three navigation handlers are keyed on the same navController, but each is
                // built and stored separately.
                val firstChanged = composer.H(navController)
                var firstNavigation = composer.F()
                if (firstChanged || firstNavigation == empty) {
                    firstNavigation = NavigateAction(navController, 5)
                    composer.A(firstNavigation)
                }
                val secondChanged = composer.H(navController)
                var secondNavigation = composer.F()
                if (secondChanged || secondNavigation == empty) {
                    secondNavigation = NavigateAction(navController, 6)
                    composer.A(secondNavigation)
                }
                val thirdChanged = composer.H(navController)
                var thirdNavigation = composer.F()
                if (thirdChanged || thirdNavigation == empty) {
                    thirdNavigation = NavigateAction(navController, 7)
                    composer.A(thirdNavigation)
                }
                val callbackChanged = composer.H(scope)
                var activityCallback = composer.F()
                if (callbackChanged || activityCallback == empty) {
                    activityCallback = ActivityCallback(scope, 0)
                    composer.A(activityCallback)
                }
                PayWallScreens.SettingsScreen(
                    firstNavigation as () -> Unit,
                    secondNavigation as () -> Unit,
                    thirdNavigation as () -> Unit,
                    activityCallback as Function1<Any?, Unit>,
                    composer, 0
                )
                return Unit
            }
//        }
