/*
 * Packs many unrelated two-argument lambdas into one class, with kind choosing the body at each
 * call. Most kinds treat the arguments as a Composer and change flags, and emit UI only when
 * composer.z returns true for values derived from those flags. Other kinds take a StoreProduct and
 * a map, a LifecycleOwner and an event, or a fold accumulator and a coroutine-context element, or
 * forward to helpers from imported libraries. Results are Unit, except that the fold kinds return
 * the accumulator and the forwarding kinds return whatever the helper returns. Any kind not
 * listed, including negatives, takes the else branch, which matches kinds 24 to 28.
 */
package app.ui.compose

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analytics.Analytics
import app.data.ScreenEvent
import app.ui.common.ActionLambda
import app.ui.dialog.ComposableLambdas
import app.ui.main.MainScreenParts
import com.inmobi.media.ci
import com.inmobi.media.zc
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import com.revenuecat.purchases.models.StoreProduct
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject

class LoadingOverlayRecomposeLambda(val kind: Int) :
    Function2<Any?, Any?, Any?> {

    /**
     * The secondary constructor drops its first Int and keeps the second as kind, so
     * LoadingOverlayRecomposeLambda(5, 3) has kind 3.
     */
    constructor(unused: Int,
                index: Int) : this(index)

    @Suppress("UNCHECKED_CAST")
    operator override fun invoke(p0: Any?, p1: Any?): Any? {
        // The Modifier companion is the starting modifier handed to SizeKt.g in kinds 1, 6, 24 to
        // 28 and the else branch.
        val modifier = Modifier
        return when (kind) {
            0 -> {
                val composer = p0 as Composer
                p1 as Int
                // Kind 0 ignores the flag argument and passes RecomposeScopeImplKt.a(7) with the
                // composer into ComposeScreens.LoadingOverlay; kind 21 does the same for
                // MainScreenParts.Body.
                ComposeScreens.LoadingOverlay(RecomposeScopeImplKt.a(7), composer)
                Unit
            }
            1 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                // (changed and 3) != 2 is false only when the two low bits are 10: changed = 2 or
                // 6 gives false, changed = 3 or 0 gives true; the low bit alone goes as the first
                // argument.
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    SpacerKt.a(composer, SizeKt.g(modifier, 24f))
                } else {
                    composer.k()
                }
                Unit
            }
            2 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    // Kind 2 passes the result of PainterResources_androidKt.a on a fixed resource
                    // id, with the content description Back, into IconKt.a; kind 5 does the same
                    // with Close into ImageKt.a.
                    IconKt.a(
                        PainterResources_androidKt.a(2131234217, 0, composer), "Back",
                        null, 0L, composer,
                        56, 12
                    )
                } else {
                    composer.k()
                }
                Unit
            }
            3 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                // Kinds 3, 4, 15 and 23 emit nothing themselves; they only call composer.k, and
                // only when composer.z returns false.
                if (!composer.z(changed and 1, (changed and 3) != 2)) {
                    composer.k()
                }
                Unit
            }
            4 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (!composer.z(changed and 1, (changed and 3) != 2)) {
                    composer.k()
                }
                Unit
            }
            5 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    ImageKt.a(
                        PainterResources_androidKt.a(2131234295, 0, composer),
                        "Close",
                        null, null, null,
                        0.0f, composer, 56, 124
                    )
                } else {
                    composer.k()
                }
                Unit
            }
            6 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    SpacerKt.a(composer, SizeKt.g(modifier, 24f))
                } else {
                    composer.k()
                }
                Unit
            }
            7 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    // Kinds 7 and 9 pass fixed English strings straight to TextKt.b instead of
                    // looking them up in any localization state.
                    TextKt.b(
                        "There is a new version. Do you want to update?", null, 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, null, composer, 6, 0, 262142
                    )
                } else {
                    composer.k()
                }
                Unit
            }
            8 -> {
                val composer = (p0 as Composer)
                val changed = (p1 as Int)
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    // composer.F() is read first; only when it equals Composer.Companion.a is a
                    // new ActionLambda(12) built and handed to composer.A, otherwise the value F
                    // returned is cast to () -> Unit and passed to ButtonKt.c with
                    // ComposableLambdas.buttonLabel as the label content.
                    var it = composer.F()
                    if (it == Composer.Companion.a) {
                        it = ActionLambda(12)
                        composer.A(it)
                    }
                    ButtonKt.c(it as () -> Unit, null, false, null, null, null, ComposableLambdas.buttonLabel, composer, 805306374, 510)
                } else {
                    composer.k()
                }
                Unit
            }
            9 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    TextKt.b(
                        "Update available", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 262142
                    )
                } else {
                    composer.k()
                }
                Unit
            }
            10 -> {
                val it = p0 as StoreProduct
                val map = p1 as Map<*, *>
                Unit
            }
            11 -> {
                val it = p0 as StoreProduct
                val map = p1 as Map<*, *>
                // Kinds 11 and 14 log Purchased followed by the product's string form at debug
                // level under the tag MainScreen.
                Log.d("MainScreen", "Purchased $it")
                Unit
            }
            // Kinds 12, 13 and 16 only cast their arguments and return the named helper's result
            // unchanged, so their return value depends entirely on that helper.
            12 -> ci.a(p0 as String, p1 as Map<*, *>)
            13 -> zc.a(p0 as Bundle, p1 as String)
            14 -> {
                val it = p0 as StoreProduct
                val map = p1 as Map<*, *>
                Log.d("MainScreen", "Purchased $it")
                Unit
            }
            15 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (!composer.z(changed and 1, (changed and 3) != 2)) {
                    composer.k()
                }
                Unit
            }
            16 -> TimeoutConfigurations.a(p0 as JSONObject, p1 as Int)
            17 -> {
                val source = p0 as LifecycleOwner
                val event = (p1 as Lifecycle.Event)
                // Kind 17 takes a LifecycleOwner and a Lifecycle.Event and records
                // ScreenEvent.STARTED through Analytics.log only for ON_START; every other event,
                // ON_RESUME included, returns Unit without logging.
                if (event == Lifecycle.Event.ON_START) {
                    Analytics.log(ScreenEvent.STARTED)
                }

                Unit
            }
            18 -> {
                val acc = p0 as Boolean
                val element = p1 as CoroutineContext.Element
                // Kind 18 returns the Boolean accumulator unchanged for every element, so a fold
                // using it yields its initial value.
                acc
            }
            19 -> {
                val acc = p0 as CoroutineContext
                val element = p1 as CoroutineContext.Element
                // Kinds 19 and 20 fold with CoroutineContext.plus, where an element whose key is
                // already in acc replaces the old one; folding a dispatcher element into a context
                // that holds another dispatcher leaves only the new one.
                acc.plus(element)
            }
            20 -> {
                val acc = p0 as CoroutineContext
                val element = p1 as CoroutineContext.Element
                acc.plus(element)
            }
            21 -> {
                val composer = p0 as Composer
                p1 as Int
                MainScreenParts.Body(RecomposeScopeImplKt.a(7), composer)
                Unit
            }
            22 -> {
                val it = p0 as StoreProduct
                val map = p1 as Map<*, *>
                Unit
            }
            23 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (!composer.z(changed and 1, (changed and 3) != 2)) {
                    composer.k()
                }
                Unit
            }
            24 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    // Kinds 1, 6, 24 to 28 and the else branch share this body: when composer.z
                    // returns true, the modifier with 24f goes through SizeKt.g into SpacerKt.a;
                    // otherwise composer.k is called.
                    SpacerKt.a(composer, SizeKt.g(modifier, 24f))
                } else {
                    composer.k()
                }
                Unit
            }
            25 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    SpacerKt.a(composer, SizeKt.g(modifier, 24f))
                } else {
                    composer.k()
                }
                Unit
            }
            26 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    SpacerKt.a(composer, SizeKt.g(modifier, 24f))
                } else {
                    composer.k()
                }
                Unit
            }
            27 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    SpacerKt.a(composer, SizeKt.g(modifier, 24f))
                } else {
                    composer.k()
                }
                Unit
            }
            28 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    SpacerKt.a(composer, SizeKt.g(modifier, 24f))
                } else {
                    composer.k()
                }
                Unit
            }
            else -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    SpacerKt.a(composer, SizeKt.g(modifier, 24f))
                } else {
                    composer.k()
                }
                Unit
            }
        }
    }
}
