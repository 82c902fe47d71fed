package app.compose

import android.view.inputmethod.InputMethodManager
import androidx.activity.ImmLeaksCleaner
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.retain.ForgetfulRetainedValuesStore
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.IntOffset
import app.login.LogInRoute
import app.signin.email.LoginEmailRoute
import math.random.RandomBase
import java.util.UUID

/**
 * Each instance returns the value for its caseIndex. Any index outside 0..28, including a negative
 * one, falls to the else branch and yields Unit.
 */
class DefaultsFactory(val caseIndex: Int) : () -> Any? {

    /**
     * The owner argument is discarded; only caseIndex is kept.
     */
    constructor(owner: Any?, caseIndex: Int) : this(caseIndex)

    override fun invoke(): Any? = when (caseIndex) {
        0 -> Unit
        1 -> Unit
        2 -> aa.a_2("dev.shorten.ui.presentation.signin.LogIn", LogInRoute, emptyArray<Annotation>())
        3 -> aa.a_2("dev.shorten.ui.presentation.signin.email.LoginEmail", LoginEmailRoute, emptyArray<Annotation>())
        // If any of the three InputMethodManager fields is missing, the whole case yields
        // FailedInitialization rather than a partly built cleaner.
        4 -> try {
            val servedViewField = InputMethodManager::class.java.getDeclaredField("mServedView")
            servedViewField.isAccessible = true
            val nextServedViewField = InputMethodManager::class.java.getDeclaredField("mNextServedView")
            nextServedViewField.isAccessible = true
            val hField = InputMethodManager::class.java.getDeclaredField("mH")
            hField.isAccessible = true
            ImmLeaksCleaner.ValidCleaner(hField, servedViewField, nextServedViewField)
        } catch (e: NoSuchFieldException) {
            ImmLeaksCleaner.FailedInitialization
        }
        // Every call makes a new UUID, so a caller that needs a stable id must keep the first
        // result.
        5 -> UUID.randomUUID().toString()
        6 -> Unit
        7 -> null
        8 -> null
        9 -> null
        // Worked: 2147418112 + 65536 = 2147483648, one past Int.MAX_VALUE. With an exclusive bound
        // the result spans 65536..2147483647 and cannot overflow.
        10 -> RandomBase.defaultRandom.source().nextInt(2147418112) + 65536
        11 -> {
            val observer = SnapshotStateObserver(aa.k(5))
            observer.h = Snapshot.d(observer.d)
            observer
        }
        12 -> null
        13 -> LazyListState(0, 0)
        14 -> LazyGridState(0, 0)
        15 -> LazyStaggeredGridState(intArrayOf(0), intArrayOf(0))
        16 -> SolidColor(Color(1308617531))
        17 -> null
        18 -> IntOffset(0, 0)
        19 -> IntOffset(0, 0)
        20 -> null
        // This case and case 26 always throw instead of supplying a value.
        21 -> throw NullPointerException()
        22 -> PullToRefreshStateImpl(Animatable(0f, Float.VectorConverter))
        23 -> ForgetfulRetainedValuesStore
        24 -> null
        25 -> null
        26 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
        27 -> null
        28 -> null
        else -> Unit
    }
}
