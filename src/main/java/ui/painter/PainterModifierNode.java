/*
 * Compose modifier node that sizes, draws and describes a painter supplied by subclasses through
 * getPainter. Measuring and each intrinsic query first report their constraints to the optional
 * sizeObserver, then narrow them with modifyConstraints, which scales the painter's intrinsic size
 * through computeScaledSize and the content scale. Drawing repeats that scaling against the canvas
 * size, aligns the result, optionally clips, and paints with the stored alpha.
 */
package ui.painter;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope$drawContext$1;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScopeKt$asDrawTransform$1;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.ScaleFactorKt;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.node.LookaheadCapablePlaceable;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

import mathutils.MathRound;

import ranges.RangeUtils;

import ui.painter.state.PainterState;
import ui.painter.state.RememberedPainter;
import ui.painter.state.SizeObserver;

public abstract class PainterModifierNode extends Modifier.Node implements DrawModifierNode, LayoutModifierNode, SemanticsModifierNode {

    public Alignment alignment;

    public ContentScale contentScale;

    public float alpha;

    public boolean clipToBounds;

    public String contentDescription;

    /**
     * Nullable; when set, it sees the constraints used by measuring and by all four intrinsic
     * queries.
     */
    public SizeObserver sizeObserver;

    public PainterModifierNode(Alignment alignment, ContentScale contentScale, float f, boolean z, String str, SizeObserver sizeObserver) {
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.clipToBounds = z;
        this.contentDescription = str;
        this.sizeObserver = sizeObserver;
    }

    /**
     * Sizes are packed longs, with the width's float bits in the high half and the height's in the
     * low half. Non-finite intrinsic components borrow the target's component. A factor that is
     * NaN or infinite on either axis returns the target size. Example: a 100x50 intrinsic with a
     * factor of 2 on both axes gives 200x100.
     */
    public final long computeScaledSize(long size) {
        // A true Size.e on the target returns 0L, which is two packed 0.0f floats.
        if (Size.e(size)) {
            return 0L;
        }
        long intrinsicSize = getPainter().h();
        // 9205357640488583168L is the packed "unspecified" size
        if (intrinsicSize == 9205357640488583168L) {
            // With no intrinsic size, the painter fills the target exactly.
            return size;
        }
        float width = Float.intBitsToFloat((int) (intrinsicSize >> 32));
        // This test fails for NaN as well as infinity, because every comparison with NaN is false.
        if (!(Math.abs(width) <= Float.MAX_VALUE)) {
            width = Float.intBitsToFloat((int) (size >> 32));
        }
        float height = Float.intBitsToFloat((int) (intrinsicSize & 4294967295L));
        if (!(Math.abs(height) <= Float.MAX_VALUE)) {
            height = Float.intBitsToFloat((int) (size & 4294967295L));
        }
        long sourceSize = (((long) Float.floatToRawIntBits(width)) << 32) | (Float.floatToRawIntBits(height) & 4294967295L);
        long scaleFactor = this.contentScale.a(sourceSize, size);
        if (Math.abs(Float.intBitsToFloat((int) (scaleFactor >> 32))) <= Float.MAX_VALUE
                && Math.abs(Float.intBitsToFloat((int) (scaleFactor & 4294967295L))) <= Float.MAX_VALUE) {
            return ScaleFactorKt.a(sourceSize, scaleFactor);
        }
        return size;
    }

    @Override
    public final void v(LayoutNodeDrawScope layoutNodeDrawScope) {
        CanvasDrawScope canvasDrawScope = layoutNodeDrawScope.b;
        long scaledSize = computeScaledSize(canvasDrawScope.d());
        long offset = this.alignment.a(SizeUtils.toIntSize(scaledSize), SizeUtils.toIntSize(canvasDrawScope.d()), layoutNodeDrawScope.getLayoutDirection());
        int dx = (int) (offset >> 32);
        int dy = (int) (offset & 4294967295L);
        CanvasDrawScope$drawContext$1 drawContext = canvasDrawScope.c;
        // Kept so that both the normal path and the failure path can put the draw size back.
        long previousSize = drawContext.d();
        drawContext.a().r();
        try {
            CanvasDrawScopeKt$asDrawTransform$1 transform = drawContext.a;
            CanvasDrawScope$drawContext$1 transformContext = transform.a;
            // The clip uses the draw size before translation, so it covers the whole area rather
            // than the offset painter.
            if (this.clipToBounds) {
                transform.b(0.0f, 0.0f, Float.intBitsToFloat((int) (transformContext.d() >> 32)),
                        Float.intBitsToFloat((int) (transformContext.d() & 4294967295L)), 1);
            }
            transform.f(dx, dy);
            getPainter().g(layoutNodeDrawScope, scaledSize, this.alpha, null);
        } catch (Throwable th) {
            androidx.appcompat.graphics.drawable.a_2.B(drawContext, previousSize);
            throw th;
        }
        // restore the canvas and the previous draw size
        drawContext.a().n();
        drawContext.h(previousSize);
        // Runs after the restore, so whatever it draws is neither clipped nor translated.
        layoutNodeDrawScope.a1();
    }

    public abstract Painter getPainter();

    /**
     * When both axes are fixed, the constraints pass through untouched. Otherwise each minimum is
     * raised to the rounded scaled size, kept in range by ConstraintsKt.g and f, while the
     * maximums stay as given.
     */
    public final long modifyConstraints(long constraints) {
        boolean fixedWidth = Constraints.g(constraints);
        boolean fixedHeight = Constraints.f(constraints);
        if (fixedWidth && fixedHeight) {
            return constraints;
        }
        Painter painter = getPainter();
        boolean bounded = Constraints.e(constraints) && Constraints.d(constraints);
        long intrinsicSize = painter.h();
        // With no intrinsic size and both axes bounded, each maximum is copied into its minimum so
        // the painter fills the space. An unbounded axis, or a RememberedPainter whose current
        // state has no painter yet, leaves the constraints unchanged.
        if (intrinsicSize == 9205357640488583168L) {
            if (bounded && (!(painter instanceof RememberedPainter)
                    || ((PainterState) ((RememberedPainter) painter).state.current.getValue()).getPainter() != null)) {
                return Constraints.b(constraints, Constraints.i(constraints), 0, Constraints.h(constraints), 0, 10);
            }
            return constraints;
        }
        float width;
        float height;
        // With bounded space and one fixed axis, the starting size is the full maximums, and the
        // content scale settles the rest.
        if (bounded && (fixedWidth || fixedHeight)) {
            width = Constraints.i(constraints);
            height = Constraints.h(constraints);
        } else {
            float intrinsicWidth = Float.intBitsToFloat((int) (intrinsicSize >> 32));
            float intrinsicHeight = Float.intBitsToFloat((int) (intrinsicSize & 4294967295L));
            // A finite component is clamped into min..max, and a non-finite one drops to the
            // minimum. Example: widths 0..300, an unbounded height and a 100x50 intrinsic start at
            // 100x50; with a factor of 1, the new minimums are 100 and 50.
            if (Math.abs(intrinsicWidth) <= Float.MAX_VALUE) {
                width = RangeUtils.clamp(intrinsicWidth, Constraints.k(constraints), Constraints.i(constraints));
            } else {
                width = Constraints.k(constraints);
            }
            if (Math.abs(intrinsicHeight) <= Float.MAX_VALUE) {
                height = RangeUtils.clamp(intrinsicHeight, Constraints.j(constraints), Constraints.h(constraints));
            } else {
                height = Constraints.j(constraints);
            }
        }
        long scaledSize = computeScaledSize((((long) Float.floatToRawIntBits(width)) << 32) | (Float.floatToRawIntBits(height) & 4294967295L));
        float scaledWidth = Float.intBitsToFloat((int) (scaledSize >> 32));
        float scaledHeight = Float.intBitsToFloat((int) (scaledSize & 4294967295L));
        return Constraints.b(constraints, ConstraintsKt.g(MathRound.round(scaledWidth), constraints), 0,
                ConstraintsKt.f(MathRound.round(scaledHeight), constraints), 0, 10);
    }

    /**
     * Height query for width i. It returns the larger of the child's U answer and the minimum
     * height modifyConstraints derives from constraints built from i. An unspecified intrinsic
     * size returns the child's answer alone.
     */
    @Override
    public final int C(LookaheadCapablePlaceable lookaheadCapablePlaceable, IntrinsicMeasurable intrinsicMeasurable, int i) {
        long constraints = ConstraintsKt.b(i, 0, 13);
        SizeObserver sizeObserver = this.sizeObserver;
        if (sizeObserver != null) {
            sizeObserver.observe(constraints);
        }
        if (getPainter().h() == 9205357640488583168L) {
            return intrinsicMeasurable.U(i);
        }
        return Math.max(Constraints.j(modifyConstraints(constraints)), intrinsicMeasurable.U(i));
    }

    /**
     * Width query for height i, shaped like C; it compares the derived minimum width with the
     * child's Y answer.
     */
    @Override
    public final int f(LookaheadCapablePlaceable lookaheadCapablePlaceable, IntrinsicMeasurable intrinsicMeasurable, int i) {
        long constraints = ConstraintsKt.b(0, i, 7);
        SizeObserver sizeObserver = this.sizeObserver;
        if (sizeObserver != null) {
            sizeObserver.observe(constraints);
        }
        if (getPainter().h() == 9205357640488583168L) {
            return intrinsicMeasurable.Y(i);
        }
        return Math.max(Constraints.k(modifyConstraints(constraints)), intrinsicMeasurable.Y(i));
    }

    @Override
    public final MeasureResult e(MeasureScope measureScope, Measurable measurable, long j) {
        SizeObserver sizeObserver = this.sizeObserver;
        if (sizeObserver != null) {
            sizeObserver.observe(j);
        }
        Placeable placeable = measurable.b0(modifyConstraints(j));
        return MeasureScope.Z1(measureScope, placeable.b, placeable.c, new androidx.compose.foundation.layout.b(placeable, 7));
    }

    /**
     * Same shape as C, but the child is asked through G.
     */
    @Override
    public final int F(LookaheadCapablePlaceable lookaheadCapablePlaceable, IntrinsicMeasurable intrinsicMeasurable, int i) {
        long constraints = ConstraintsKt.b(i, 0, 13);
        SizeObserver sizeObserver = this.sizeObserver;
        if (sizeObserver != null) {
            sizeObserver.observe(constraints);
        }
        if (getPainter().h() == 9205357640488583168L) {
            return intrinsicMeasurable.G(i);
        }
        return Math.max(Constraints.j(modifyConstraints(constraints)), intrinsicMeasurable.G(i));
    }

    /**
     * Same shape as f, but the child is asked through Z.
     */
    @Override
    public final int E(LookaheadCapablePlaceable lookaheadCapablePlaceable, IntrinsicMeasurable intrinsicMeasurable, int i) {
        long constraints = ConstraintsKt.b(0, i, 7);
        SizeObserver sizeObserver = this.sizeObserver;
        if (sizeObserver != null) {
            sizeObserver.observe(constraints);
        }
        if (getPainter().h() == 9205357640488583168L) {
            return intrinsicMeasurable.Z(i);
        }
        return Math.max(Constraints.k(modifyConstraints(constraints)), intrinsicMeasurable.Z(i));
    }

    @Override
    public final void i2(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        String str = this.contentDescription;
        if (str != null) {
            SemanticsPropertiesKt.e(semanticsPropertyReceiver, str);
            SemanticsPropertiesKt.i(semanticsPropertyReceiver, 5);
        }
    }

    @Override
    public final boolean q2() {
        return false;
    }
}
