/*
 * Draw callbacks for a wavy progress node, split by kind. Kind 0 runs in the draw-cache pass, and
 * its result comes from registering a kind 1 instance for the same node with the cache scope. Kind
 * 1 reads the animated value when the Animatable exists and then calls the content scope's d and
 * a2 with the node's w.
 */
package androidx.compose.material3.internal;

import app.context.CoroutineJob;
import app.context.CoroutineLauncher;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

public final class WavyProgressDrawLambda implements Function1 {
    public final int kind;
    public final IndeterminateLinearWavyProgressNode node;

    public WavyProgressDrawLambda(IndeterminateLinearWavyProgressNode indeterminateLinearWavyProgressNode, int i) {
        this.kind = i;
        this.node = indeterminateLinearWavyProgressNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                final CacheDrawScope cacheDrawScope = (CacheDrawScope) obj;
                IndeterminateLinearWavyProgressNode baseLinearWavyProgressNode = this.node;
                float f = baseLinearWavyProgressNode.C;
                Animatable animatable = baseLinearWavyProgressNode.A;
                // The Animatable is created only on the first pass and starts at the target C, so
                // on that pass its value equals f and no job is handed off; later passes reuse it.
                if (animatable == null) {
                    animatable = AnimatableKt.a(f);
                    baseLinearWavyProgressNode.A = animatable;
                }
                // Both conditions must hold: o_3 must be true and the animated value must differ
                // from f; for example, a value of 2 with a target of 4 qualifies.
                if (baseLinearWavyProgressNode.o_3 && ((Number) ((SnapshotMutableStateImpl) animatable.e).getValue()).floatValue() != f) {
                    CoroutineJob coroutineJob = baseLinearWavyProgressNode.B;
                    // Start a new amplitude animation only when none is running.
                    if (coroutineJob == null || coroutineJob.L()) {
                        // The returned job is stored in B so that the next pass can check it
                        // before handing off another.
                        baseLinearWavyProgressNode.B = CoroutineLauncher.B(baseLinearWavyProgressNode.p2(), null, null, new BaseLinearWavyProgressNode$updateAmplitudeAnimation$1(animatable, f, null), 3);
                    }
                }
                // Registers a kind 1 instance for the same node with the cache scope's f and
                // returns the result.
                return cacheDrawScope.f(new WavyProgressDrawLambda(baseLinearWavyProgressNode, 1));
            default:
                ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
                BaseLinearWavyProgressNode baseLinearWavyProgressNode2 = this.node;
                Animatable animatable2 = baseLinearWavyProgressNode2.A;
                // A null Animatable, as before any kind 0 pass, skips the value read.
                if (animatable2 != null) {
                    ((Number) animatable2.d()).floatValue();
                }
                contentDrawScope.d();
                contentDrawScope.a2(baseLinearWavyProgressNode2.w);
                throw null;
        }
    }
}
