// Kinds of LambdaDispatcher that nothing creates, moved aside unchanged so that the class builds for
// the support desk's start (kind 22, Desk360Helper): a Coil disk-cache flag (0), Firebase Sessions (1),
// older app lambdas no code builds (2, 3, 4, 21), InMobi internals (5 to 20), a task cancel (23),
// kotlinx.serialization (24, built only by the serialization copy in app/compose/util) and Compose internals (25 to 28, else). Stays out of the build
// (build-excluded.txt; README).
package app.cache

import app.model2.AnalyticsEvents
import android.util.Log
import androidx.compose.foundation.internal.c
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureResult
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.text.input.EditCommand
import androidx.datastore.core.CorruptionException
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.context.CoroutineLauncher
import async.TaskScope
import com.inmobi.media.Bh
import com.inmobi.media.Df
import com.inmobi.media.I2_2
import com.inmobi.media.La
import com.inmobi.media.Ne
import com.inmobi.media.Q5_2
import com.inmobi.media.V5_2
import com.inmobi.media.W_2
import com.inmobi.media.Z_2
import com.inmobi.media.a2_2
import com.inmobi.media.a6_2
import com.inmobi.media.ce
import com.inmobi.media.ci
import com.inmobi.media.ff
import com.inmobi.media.fk
import com.inmobi.media.hb
import com.inmobi.media.ib
import com.inmobi.media.ja_2
import com.inmobi.media.m4_2
import com.inmobi.media.r5
import com.inmobi.media.r7_2
import com.inmobi.media.te
import com.inmobi.media.va
import com.inmobi.media.xc
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorKind
import dev.shorten.ui.presentation.activity.main.MainActivity
import app.foryou.ContentType
import foryou.ForYouState
import foryou.ForYouViewModel
import handlers.ActivityLaunchTask
import app.series.ui.IndexedGetter
import listing.RowItemLambda
import lists.ListKeyLambda
import mathutil.MathUtils
import navopts.ConversionFactory
import org.json.JSONObject
import polymorphic.BaseClassSerializer
import primitives.StringDescriptor
import serializers.SerializerLookup
import app.model3.SeriesDetail
import sessions.SessionData
import sessions.SessionStore
import tasks.CancellableTask
import tasks.CancellationSource
import app.analytics.events.ScreenTracker
import app.billing2.CrashReporter

    /**
     * Fixes kind to 23, so invoking it cancels the task; the source is not stored.
     */
    constructor(task: CancellableTask, source: CancellationSource) : this(task, 23)

            0 -> return run {
                val _this = target as DiskCache
                _this.hasIoErrors = true
            }
            1 -> return run {
                val _this = target as SessionStore
                val exception = p1 as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
                // Corrupt session data is logged and replaced by a newly generated session, so
                // reads keep working instead of failing.
                SessionData(_this.sessionGenerator.generate(null), null, null)
            }
            2 -> return run {
                val _this = target as ForYouViewModel
                val series = p1 as SeriesDetail
                val uiState = _this.uiState
                // The state is rebuilt from the freshest value until compareAndSet wins, so an
                // update made between the read and the write is not lost.
                do {
                    val currentState = uiState.value
                    val newState = (currentState as ForYouState).copy(
                        type = ContentType.Episodes,
                        seasons = series.seasons,
                        title = series.title,
                        description = series.slug,
                    )
                } while (!uiState.compareAndSet(currentState, newState))
            }
            3 -> return run {
                val _this = target as IndexedGetter
                val scope = p1 as LazyListScope
                val list = _this.list
                val size = list.size
                val itemType = ListKeyLambda(list, 4)
                val itemContent = RowItemLambda(_this, list, 0)
                scope.a(size, null, itemType, ComposableLambdaImpl(2039820996, itemContent, true))
            }
            4 -> return run {
                val _this = target as TaskScope
                val activity = p1 as MainActivity
                // The launch and the bonus event both depend on CrashReporter being ready;
                // otherwise nothing happens.
                if (CrashReporter.isReady(activity)) {
                    CoroutineLauncher.launch(_this, null, null, ActivityLaunchTask(activity, null, 0), 3)
                    ScreenTracker.logEvent(AnalyticsEvents.bonusEvent)
                }
            }
            // Kinds 5 to 20 only forward target and p1 to the named static a and return its
            // result.
            5 -> return Bh.a(target as Set<String>, p1 as m4_2)
            6 -> return La.a(target as La, p1 as I2_2)
            7 -> return Q5_2.a(target as Q5_2, p1 as JSONObject)
            8 -> return V5_2.a(target as V5_2, p1 as JSONObject)
            9 -> return Z_2.a(target as Z_2, p1 as W_2)
            10 -> return a2_2.a(target as a2_2, p1 as a6_2)
            11 -> return ce.a(target as te, p1 as Short)
            12 -> return ci.a(target as ci, p1 as Boolean)
            13 -> return ff.a(target as ff, p1 as Throwable)
            14 -> return fk.a(target as fk, p1 as I2_2)
            15 -> return hb.a(target as ib, p1 as W_2)
            16 -> return ja_2.a(target as ja_2, p1 as a6_2)
            17 -> return r5.a(target as r5, p1 as Throwable)
            18 -> return r7_2.a(target as Df, p1 as ci)
            19 -> return va.a(target as va, p1 as Ne)
            20 -> return xc.a(target as IntArray, p1 as I2_2)
            21 -> return run {
                val controller = target as NavController
                val builder = p1 as NavOptionsBuilder
                val route = controller.b_3.i().h.e
                // With no route the builder is left untouched.
                if (route != null) {
                    builder.a(route, ConversionFactory(7))
                    builder.b = true
                    builder.c = true
                }
            }
            23 -> return run {
                val _this = target as CancellableTask
                _this.cancel(null)
            }
            24 -> return run {
                val _this = target as BaseClassSerializer
                val builder = p1 as DescriptorBuilder
                SerializerLookup.stringSerializer(String.Companion)
                DescriptorBuilder.element(builder, "type", StringDescriptor.descriptor)
                // The name comes from the base class's simple name; a base class Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>".
                DescriptorBuilder.element(
                    builder,
                    "value",
                    com.bumptech.glide.c.j(
                        "kotlinx.serialization.Polymorphic<" + _this.baseClass.simpleName + ">",
                        DescriptorKind.polymorphicValue,
                        arrayOf<Descriptor>(),
                    ),
                )
                builder.annotations = _this.annotations
            }
            25 -> return run {
                val vector = target as MutableVector<*>
                val content = vector.b
                val size = vector.d
                // Only the first d slots of b are visited.
                for (i in 0 until size) {
                    (content[i] as MeasureResult).k()
                }
            }
            26 -> return run {
                val values = target as PaddingValues
                val it = p1 as InspectorInfo
                it.a = "padding"
                it.c.c(values, "paddingValues")
            }
            27 -> return run {
                val state = target as LazyStaggeredGridState
                // The delta is negated on entry and negated again on return, so the caller gets
                // the consumed amount in its own sign. Sub-pixel amounts build up in state.o, and
                // only whole pixels are applied: o = 0.3 plus f = 0.4 gives 0.7, which rounds to a
                // shift of 1.
                var f = -(p1 as Float)
                val layoutInfoState = state.d
                var result: LazyStaggeredGridMeasureResult? = null
                // Scrolling toward an edge that cannot move further consumes nothing.
                if (f < 0.0f && !state.b() || f > 0.0f && !state.e()) {
                    f = 0.0f
                } else {
                    // Any pending scroll left over from an earlier call is expected to be within
                    // half a pixel.
                    if (!(Math.abs(state.o) <= 0.5f)) {
                        c("entered drag with non-zero pending scroll")
                    }
                    state.o += f
                    if (Math.abs(state.o) > 0.5f) {
                        val pending = state.o
                        val delta = MathUtils.roundToInt(pending)
                        val impl = layoutInfoState as SnapshotMutableStateImpl<*>
                        // The fast path needs both the current result and any previous one to
                        // shift in place. If either returns null, result stays null and the
                        // remeasurement branch runs instead.
                        val shifted = (impl.value as LazyStaggeredGridMeasureResult).g(delta, !state.a)
                        if (shifted != null) {
                            val previous = state.b
                            if (previous != null) {
                                val previousShifted = previous.g(delta, true)
                                if (previousShifted != null) {
                                    state.b = previousShifted
                                    result = shifted
                                }
                            } else {
                                result = shifted
                            }
                        } else {
                            result = shifted
                        }
                        if (result != null) {
                            state.f(result, state.a, true)
                            ObservableScopeInvalidator.b(state.u)
                            state.j(pending - state.o, result)
                        } else {
                            val remeasurement = state.h
                            remeasurement?.d()
                            state.j(pending - state.o, impl.value as LazyStaggeredGridMeasureResult)
                        }
                    }
                    // If more than half a pixel is still unapplied, it is taken out of f and
                    // cleared. With f = 10 and 3 left over, the caller sees 7 consumed.
                    if (!(Math.abs(state.o) <= 0.5f)) {
                        f -= state.o
                        state.o = 0.0f
                    }
                }
                -f
            }
            28 -> return run {
                val provider = target as BasicTextContextMenuProvider
                val it = p1 as DisposableEffectScope
                // cancel runs once, when the effect leaves the composition.
                it.onDispose { provider.cancel() }
            }
            else -> return run {
                (target as RecordingInputConnection).b(p1 as EditCommand)
            }
