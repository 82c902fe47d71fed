/*
 * Each instance holds one target object and a fixed kind, so every call to invoke runs the same
 * branch. invoke casts target to the type that branch expects and returns the branch's value, or
 * Unit when the branch only changes state. A target of the wrong type fails at that cast with
 * ClassCastException. Every kind outside 0 to 28 reaches the shader-span branch at the end.
 * PolymorphicSerializer passes itself in with kind 0 as the initializer of its lazy descriptor.
 */
package app.compose.util

import actions.PendingAction
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.room.InvalidationTracker
import androidx.room.SharedSQLiteStatement
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.window.core.Version
import app.cache.LambdaDispatcher
import app.context.CoroutineScope
import app.startup.AppBootstrap
import com.chartboost.sdk.impl.uc
import com.teldetro.aresx.plugins.paywall.PaywallCallback
import comingsoon.ComingSoonState
import continuewatching.ContinueWatchingState
import descriptors.ContextDescriptor
import descriptors.DescriptorBuilder
import descriptors.DetailState
import descriptors.Record
import app.dubbed.DubbedState
import reflect.DataNode
import serializers.NodeChecks
import java.math.BigInteger
import kotlin.jvm.functions.Function0

// Several merged lambda bodies; kind selects the one that runs against target.
class LambdaDispatch(@JvmField val target: Any, @JvmField val kind: Int) :
    Function0<Any?> {
override fun invoke(): Any? {
    when (kind) {
        0 -> {
            val serializer = target as PolymorphicSerializer
            // Builds a descriptor named kotlinx.serialization.Polymorphic with DetailState as its
            // kind and no type parameters, passing LambdaDispatcher(serializer, 24) as the element
            // builder; the result is then wrapped together with the serializer's base class.
            val descriptor = com.bumptech.glide.c.i("kotlinx.serialization.Polymorphic", DetailState.INSTANCE, arrayOf<Record>(), LambdaDispatcher(serializer, 24))
            return ContextDescriptor(descriptor, serializer.baseClass)
        }
        // Reads only the first element, so an empty list throws IndexOutOfBoundsException and any
        // later elements are ignored.
        1 -> return ((target as ArrayList<*>).get(0) as DataNode).classifier
        2 -> return androidx.compose.animation.core.i((target as CoroutineScope).coroutineContext)
        3 -> {
            val state = target as SeekableTransitionState<*>
            val transition = state.e
            // When e is null, f is reset to 0 rather than keeping its previous value; otherwise
            // the Number held in l is narrowed with toLong, so a fractional value is truncated.
            state.f = if (transition != null) (transition.l.value as Number).toLong() else 0L
            return Unit
        }
        4 -> return target as Rect
        5 -> return ((target as InputMethodManagerImpl).a.context.getSystemService("input_method") as InputMethodManager)
        // The false argument is BaseInputConnection's fullEditor flag.
        6 -> return BaseInputConnection((target as LegacyTextInputMethodRequest).b, false)
        7 -> {
            val node = target as TextFieldDecoratorModifierNode
            node.r = androidx.compose.ui.node.a(node, androidx.compose.ui.platform.t) as WindowInfo
            return Unit
        }
        8 -> {
            val impl = target as TextFieldMagnifierNodeImpl28
            if (!impl.r) throw NullPointerException()
            val packedSize = ((impl.s as SnapshotMutableStateImpl<*>).value as IntSize).a
            throw NullPointerException()
        }
        9 -> { androidx.compose.ui.node.a(target as AndroidRippleNode); return Unit }
        10 -> {
            val animationSpec = target as FloatProducer
            val indicatorState = androidx.compose.material3.pulltorefresh.a
            // Returns 1.0f once the produced value reaches 1.0f and 0.3f below it, e.g. 0.99f
            // gives 0.3f; a NaN also gives 0.3f because the comparison is false.
            return if (!(animationSpec.invoke() >= 1.0f)) 0.3f else 1.0f
        }
        11 -> return target as TextForegroundStyle
        12 -> { (target as CoroutineLiveData<Any>).m = null; return Unit }
        13 -> return androidx.lifecycle.c(target as ViewModelStoreOwner)
        14 -> {
            val container = target as NavHostFragment
            // If this branch runs before the fragment is attached, context is null and the branch
            // throws here.
            val context = container.context
                ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
            val navController = NavHostController(context)
            navController.m(container)
            navController.n(container.viewModelStore)
            // The dialog navigator is registered before the fragment navigator; both use the
            // fragment's child fragment manager and requireContext, which also throws if the
            // fragment is detached.
            navController.b_3.s.a(DialogFragmentNavigator(container.requireContext(), container.childFragmentManager))
            val containerId = container.id
            // Fall back to the default container id when the fragment has none
            navController.b_3.s.a(FragmentNavigator(container.requireContext(), container.childFragmentManager, if (containerId == 0 || containerId == -1) 2131362819 else containerId))
            // Saved controller state is restored before a provider is registered under the same
            // key, so a recreated fragment picks up its earlier state rather than starting empty.
            container.savedStateRegistry.a("android-support-nav:fragment:navControllerState")?.let { navController.k(it) }
            container.savedStateRegistry.c("android-support-nav:fragment:navControllerState", androidx.compose.ui.platform.d_2(navController, 1))
            // A graph id restored from saved state overwrites d, and the provider registered on
            // the next line writes d back out on the next save.
            container.savedStateRegistry.a("android-support-nav:fragment:graphId")?.let { container.d = it.getInt("android-support-nav:fragment:graphId") }
            container.savedStateRegistry.c("android-support-nav:fragment:graphId", androidx.compose.ui.platform.d_2(container, 2))
            val parent = container.d
            // A non-zero d sets the graph from d with no start arguments, and the fragment
            // arguments are never read.
            if (parent != 0) {
                navController.b_3.u((navController.h.value as NavInflater).b(parent), null)
                return navController
            }
            val fragmentArgs = container.arguments
            // With no arguments, or no graph id among them, navGraphId is 0 and the controller is
            // returned with no graph set; start destination arguments are used only with the graph
            // id taken from the arguments.
            val navGraphId = fragmentArgs?.getInt("android-support-nav:fragment:graphId") ?: 0
            val args = fragmentArgs?.getBundle("android-support-nav:fragment:startDestinationArgs")
            if (navGraphId != 0) navController.b_3.u((navController.h.value as NavInflater).b(navGraphId), args)
            return navController
        }
        15 -> { (target as PendingAction).invoke(); return Unit }
        // The result is false only when a.m() returns true and a.p() returns false; every other
        // combination yields true.
        16 -> { val tracker = target as InvalidationTracker; val db = tracker.a.m(); return !(db && !tracker.a.p()) }
        17 -> {
            val stmt = target as SharedSQLiteStatement
            val sql = stmt.b()
            val database = stmt.a
            // database.a() and database.b() run first, in that order, before the writable database
            // is fetched and the SQL from stmt.b() is handed to its O.
            database.a()
            database.b()
            return database.j().writableDatabase.O(sql)
        }
        18 -> { val owner = target as SavedStateRegistryOwner; owner.lifecycle.a(Recreator(owner)); return Unit }
        // Packs b into bits 64 and up, c into bits 32 to 63 and d into the low 32 bits; e.g. 1, 2,
        // 3 gives 2^64 + 2·2^32 + 3 = 18446744082299486211, so while c and d are non-negative,
        // comparing the results orders versions by b, then c, then d.
        19 -> { val version = target as Version; return BigInteger.valueOf(version.b.toLong()).shiftLeft(32).or(BigInteger.valueOf(version.c.toLong())).shiftLeft(32).or(BigInteger.valueOf(version.d.toLong())) }
        20 -> { val builder = target as DescriptorBuilder; return NodeChecks.combine(builder, builder.elementDescriptors) }
        21 -> return PaywallCallback.a(target as PaywallCallback)
        // The paywall manager is started before the product source loads.
        22 -> { val bootstrap = target as AppBootstrap; bootstrap.backendPaywallManager.start(); bootstrap.payWallProductsSource.load(); return Unit }
        23 -> return (target as uc).b()
        // Kinds 24, 25 and 28 return the current list size as an Int, which is 0 for an empty
        // list.
        24 -> return (target as ComingSoonState).comingSoonList.size
        25 -> return (target as ContinueWatchingState).continueWatchingList.size
        // Kinds 26 and 27 return a new iterator over the array or iterable on each call.
        26 -> return (target as Array<*>).iterator()
        27 -> return (target as Iterable<*>).iterator()
        28 -> return (target as DubbedState).dubbedList.size
        else -> {
            // When the size check fails, callers get null instead of a value and must handle it;
            // otherwise the packed value a of the size is passed to span.b.b.
            val span = target as ShaderBrushSpan
            val state = ShaderBrushSpan.f
            val sizeState = span.d
            // Only build the shader once a concrete, non-empty size is known
            return if (((sizeState as SnapshotMutableStateImpl<*>).value as Size).a != 9205357640488583168L
                && !Size.e((sizeState.value as Size).a)
            ) span.b.b((sizeState.value as Size).a) else null
        }
    }
}
}
