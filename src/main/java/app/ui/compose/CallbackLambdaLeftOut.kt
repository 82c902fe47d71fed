// Selectors 0, 2, 3 and the else branch of app.ui.compose.CallbackLambda (CallbackLambda.kt), moved
// here unchanged: raw compiled Compose (an icon button, PermissionRequest) and events no source
// declares (TaskProgress, ScreenStarted, ClickHandler); nothing in the app creates these selectors.
// This file stays out of the build.
package app.ui.compose

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analytics.events.ScreenTracker
import app.model2.AnalyticsEvents
import app.ui2.PermissionRequest
import ui.presentation.mylist.ScreenStarted

// Branches of CallbackLambda.invoke(p1, p2)'s when (target):
//        when (target) {
            0 -> {
                val progress = p1 as Float
                val taskName = p2 as String
                cb.invoke(TaskProgress(progress, taskName))
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    val iconPainter = PainterResources_androidKt.a(2131231112, 0, composer)
                    val paddingModifier = PaddingKt.j(Modifier.Companion.b, 8f, 0.0f, 0.0f, 0.0f, 14)

                    // The ClickHandler is rebuilt and handed to composer.A only when
                    // composer.o(cb) is true or F() returned Composer.Companion.a. Otherwise the
                    // earlier handler is reused.
                    val changedValue = composer.o(cb)
                    var clickHandler = composer.F()
                    if (changedValue || clickHandler == Composer.Companion.a) {
                        clickHandler = ClickHandler(9, cb)
                        composer.A(clickHandler)
                    }

                    val clickableModifier = ClickableKt.b(paddingModifier, null, null, false, null, clickHandler as () -> Unit, 28)
                    IconKt.a(iconPainter, null, clickableModifier, 0L, composer, 56, 8)
                } else {
                    composer.k()
                }
            }
            3 -> {
                val lifecycleOwner = p1 as LifecycleOwner
                val lifecycleEvent = p2 as Lifecycle.Event
                when (lifecycleEvent) {
                    // Runs on every ON_START, so each time the owner reaches started again
                    // MY_LIST_VIEWED is logged again. The log happens before cb sees
                    // ScreenStarted, and other lifecycle events are dropped.
                    Lifecycle.Event.ON_START -> {
                        ScreenTracker.logEvent(AnalyticsEvents.MY_LIST_VIEWED)
                        cb.invoke(ScreenStarted)
                    }
                    else -> {}
                }
            }
            else -> {
                // Every selector not listed above lands here, including 7 from the first
                // constructor. p2 is not read.
                val composer = p1 as Composer
                PermissionRequest(cb, composer, RecomposeScopeImplKt.a(1))
            }
//        }
