/*
 * A single function object whose integer kind, fixed at construction, selects one of many
 * unrelated conversions. These include Compose geometry and unit values to and from animation
 * vectors, a serializer lookup, a search up the context chain for an Activity, a transition-state
 * update, and several branches that only return Unit. Each call casts its input to the type its
 * kind expects, so a mismatched argument throws. Results come back as Any?, and the caller must
 * cast them.
 */
package app.compose.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import androidx.activity.compose.LocalActivityKt
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.TransitionKt
import androidx.compose.foundation.draganddrop.DragAndDropTargetNode
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import runner.CoroutineRunner
import node.DataNode
import core.NodeChecks
import numeric.MathRound
import routing.ActionRouter
import values.LazyValue

/**
 * Nothing checks kind when the object is built. Any value not matched by 0 to 28 reaches the final
 * else branch.
 */
class TypeConverter(val kind: Int) : (Any?) -> Any? {
    /**
     * The node argument is not stored. The instance always gets kind 26, whose branch throws after
     * its cast.
     */
    constructor(node: DragAndDropTargetNode) : this(26)
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as DataNode
                // A found serializer wins. Otherwise a PolymorphicSerializer is built only if
                // NodeChecks accepts the node. Whichever is chosen is wrapped by ActionRouter, and
                // the result is null when neither applies.
                return (CoroutineRunner.findSerializer(value) ?: if (NodeChecks.isPolymorphic(value)) PolymorphicSerializer(value) else null)?.let { ActionRouter.wrapSerializer(it) }
            }

            1 -> {
                value as Resources
                return true
            }

            2 -> {
                value as CompositionLocalAccessorScope
                LocalActivityKt.a
                // Unwraps the context until an Activity is found
                var context = value.a(AndroidCompositionLocals_androidKt.b) as Context?
                while (context is ContextWrapper) {
                    // Activity is itself a ContextWrapper, so it must be tested before unwrapping.
                    // A null context or a non-wrapper ends the loop and yields null.
                    if (context is Activity) return context
                    context = context.baseContext
                }
                return null
            }

            3 -> {
                value as AnimationScope
                return Unit
            }

            4 -> {
                value as SeekableTransitionState
                TransitionKt.a
                // f is read before and after the observed call so the branches below run only when
                // that call changed it.
                var transition = value.f
                val snapshotObserver = (TransitionKt.b as LazyValue).getValue() as SnapshotStateObserver
                val scopeValue = value.g
                snapshotObserver.e(value, TransitionKt.a, scopeValue)
                val playTimeNanos = value.f
                if (transition != playTimeNanos) {
                    val observer = value.n
                    if (observer == null) {
                        // With no n, o() is called only when the new f is nonzero.
                        if (playTimeNanos != 0L) {
                            value.o()
                        }
                    } else {
                        val timeScale = observer.a
                        // If observer.a exceeds the new f, l() runs instead of storing f.
                        if (timeScale > playTimeNanos) {
                            value.l()
                        } else {
                            observer.g = playTimeNanos
                            if (observer.b == null) {
                                // Example: if observer.e.a(0) returns 0.25 and f is 1000, then h
                                // becomes round(0.75 * 1000) = 750.
                                observer.h = MathRound.round((1.0 - observer.e.a(0)) * value.f)
                            }
                        }
                    }
                }
                return Unit
            }

            5 -> {
                // The function's own result is discarded, and the branch always returns Unit.
                TransitionKt.a
                (value as () -> Any?).invoke()
                return Unit
            }

            6 -> {
                return AnimationVector1D(value as Float)
            }

            7 -> {
                return AnimationVector1D((value as Int).toFloat())
            }

            8 -> {
                // toInt truncates toward zero, so 2.9f gives 2 and -2.9f gives -2.
                return (value as AnimationVector1D).a.toInt()
            }

            9 -> {
                value as Dp
                return AnimationVector1D(value.b)
            }

            10 -> {
                return Dp((value as AnimationVector1D).a)
            }

            11 -> {
                value as DpOffset
                // The packed value holds x in the high 32 bits and y in the low 32 bits
                return AnimationVector2D(Float.fromBits((value.a shr 32).toInt()), Float.fromBits((value.a and 0xffffffffL).toInt()))
            }

            12 -> {
                value as AnimationVector2D
                // The low bits are masked after widening because a float whose sign bit is set
                // gives a negative Int. Sign extension would then fill the upper 32 bits and
                // corrupt the first component.
                val packed = (value.a.toRawBits().toLong() shl 32) or (value.b.toRawBits().toLong() and 0xffffffffL)
                return DpOffset(packed)
            }

            13 -> {
                value as Size
                return AnimationVector2D(Float.fromBits((value.a shr 32).toInt()), Float.fromBits((value.a and 0xffffffffL).toInt()))
            }

            14 -> {
                value as AnimationVector2D
                val packed = (value.a.toRawBits().toLong() shl 32) or (value.b.toRawBits().toLong() and 0xffffffffL)
                return Size(packed)
            }

            15 -> {
                value as Offset
                return AnimationVector2D(Float.fromBits((value.a shr 32).toInt()), Float.fromBits((value.a and 0xffffffffL).toInt()))
            }

            16 -> {
                value as AnimationVector2D
                val packed = (value.a.toRawBits().toLong() shl 32) or (value.b.toRawBits().toLong() and 0xffffffffL)
                return Offset(packed)
            }

            17 -> {
                value as IntOffset
                // Example: packed 0x0000000300000005 gives the vector (3f, 5f). Here the halves
                // are converted as integers rather than reinterpreted as float bits.
                return AnimationVector2D((value.a shr 32).toInt().toFloat(), (value.a and 0xffffffffL).toInt().toFloat())
            }

            18 -> {
                value as AnimationVector2D
                // Each component is rounded to the nearest integer, so 2.6f gives 3. Masking the
                // low half keeps a negative second value, such as -1 (0xFFFFFFFF), from
                // overwriting the upper half.
                val packed = (Math.round(value.a).toLong() shl 32) or (Math.round(value.b).toLong() and 0xffffffffL)
                return IntOffset(packed)
            }

            19 -> {
                value as IntSize
                return AnimationVector2D((value.a shr 32).toInt().toFloat(), (value.a and 0xffffffffL).toInt().toFloat())
            }

            20 -> {
                value as AnimationVector2D
                // Negative sizes are clamped to zero
                val width = Math.round(value.a)
                val i = 0
                val height = Math.round(value.b)
                // Example: a = -3.2f and b = 4.4f give width 0 and height 4, so the packed value
                // is (0 shl 32) or 4.
                return IntSize(((if (height >= 0) height else i).toLong() and 0xffffffffL) or ((if (width < 0) 0 else width).toLong() shl 32))
            }

            21 -> {
                value as Rect
                // All four fields pass straight through in the same order, and the reverse
                // conversion below mirrors it.
                return AnimationVector4D(value.a, value.b, value.c, value.d)
            }

            22 -> {
                value as AnimationVector4D
                return Rect(value.a, value.b, value.c, value.d)
            }

            23 -> {
                return (value as AnimationVector1D).a
            }

            24 -> {
                value as DragAndDropEvent
                return true
            }

            // The draw call runs only for its effect on the scope. Nothing is returned from it.
            25 -> {
                (value as ContentDrawScope).a1()
                return Unit
            }

            26 -> {
                value as DragAndDropEvent
                // Reached for every instance made by the DragAndDropTargetNode constructor. A
                // valid event gets past the cast and then always throws.
                throw NullPointerException()
            }

            27 -> {
                value as Placeable.PlacementScope
                return Unit
            }

            28 -> {
                value as Placeable.PlacementScope
                return Unit
            }

            else -> {
                // Kinds 27 and 28 behave the same as this branch: any other kind only casts to
                // PlacementScope and returns Unit.
                value as Placeable.PlacementScope
                return Unit
            }
        }
    }
}
