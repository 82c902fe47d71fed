// Kinds of androidx.navigation.compose.h that nothing in the build creates, moved aside unchanged so
// that the class builds for its callers (the download size query, kind 28; the grid spans, kind 20):
// library internals (savedstate serializers, androidx.window decorators, navigation-fragment's
// internal view model), kind 22's MainActivity check (MainActivity is not in the build yet),
// an Int-list query no DAO names, CacheSession checks, and kinds 14-19, compiled copies of the AresX splash and paywall
// lambdas written in their own sources; the default branch's cast to app.carousel.PayloadEvent, a
// class no source declares. Stays out of the build (build-excluded.txt; README).
package androidx.navigation.compose

import androidx.savedstate.serialization.serializers.MutableStateFlowSerializer
import androidx.savedstate.serialization.serializers.SparseArraySerializer
import androidx.window.embedding.EmbeddingBackend
import androidx.window.layout.WindowMetricsCalculator
import androidx.navigation.fragment.FragmentNavigator
import app.carousel.PayloadEvent
import app.compose.util.ElementSerializer
import app.reflect.CacheSession
import com.teldetro.aresx.plugins.paywall.onPaywallShowing
import com.teldetro.aresx.splash.AresXSplashManager
import com.teldetro.aresx.splash.SplashState
import kotlin.collections.c0_2
import dev.shorten.ui.presentation.activity.main.MainActivity
import util.IntArrayList

            3 -> {
                p1 as CreationExtras
                return FragmentNavigator.ClearEntryStateViewModel()
            }
            6 -> {
                val statement = p1 as SQLiteStatement
                val ids = IntArrayList()
                while (statement.step()) {
                    // Each value is read as a Long and narrowed to Int. A value outside Int range
                    // wraps rather than failing.
                    ids.add(statement.getLong(0).toInt())
                }
                return c0_2.a(ids)
            }
            7 -> {
                val serializers = p1 as List<*>
                return MutableStateFlowSerializer(serializers.R() as ElementSerializer<Any?>)
            }
            8 -> {
                val serializers = p1 as List<*>
                return SparseArraySerializer(serializers.R() as ElementSerializer<Any?>)
            }
            9 -> {
                val backend = p1 as EmbeddingBackend
                return backend
            }
            10 -> {
                val calculator = p1 as WindowMetricsCalculator
                return calculator
            }
            12 -> {
                p1 as CacheSession
                // Branches 12 and 13 only check the argument type and return Unit.
                return Unit
            }
            13 -> {
                p1 as CacheSession
                return Unit
            }
            14 -> {
                return onPaywallShowing(p1 as String)
            }
            15 -> {
                return AresXSplashManager.applySplashState(p1 as SplashState)
            }
            16 -> {
                return AresXSplashManager.handleActivity(p1 as Activity)
            }
            17 -> {
                return AresXSplashManager.handleSplashState(p1 as SplashState)
            }
            18 -> {
                return AresXSplashManager.handleBundle(p1 as Bundle)
            }
            19 -> {
                return AresXSplashManager.observeSplashState(p1 as SplashState)
            }
            22 -> {
                p1 as MainActivity
                return Unit
            }
            else -> {
                // Every b not matched above lands here, so such a b with a non-PayloadEvent
                // argument throws ClassCastException.
                p1 as PayloadEvent
                return Unit
            }
