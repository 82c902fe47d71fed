/*
 * Draws a canvas whose drawing block is a ProgressLambda, driven by an infinite transition
 * labelled rotation that runs from 0 to 360. The drawing block is kept in the composer and rebuilt
 * only when the rotation state is reported changed. The method then stores an
 * AnimatedContentLambda on the recompose scope, and that lambda calls drawRotating again with the
 * same modifier.
 */
package app.episodes.download;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public abstract class RotatingIndicator {
    public static final void drawRotating(Modifier modifier, float size, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.v(-778592838);
        int flags = changed | 48;
        // Example: changed 0 gives flags 48, and 48 & 19 is 16, so shouldRun is true. Changed 2
        // gives flags 50, and 50 & 19 is 18, so shouldRun is false.
        boolean shouldRun = (flags & 19) != 18;
        if (composerImpl.z(flags & 1, shouldRun)) {
            InfiniteTransition transition = InfiniteTransitionKt.b("rotation", composerImpl, 0);
            InfiniteTransition.TransitionAnimationState rotation = InfiniteTransitionKt.a(transition, 0.0F, 360.0F, AnimationSpecKt.a(AnimationSpecKt.c(1000, 2, EasingKt.c), 0L, 6), "rotation", composerImpl, 29112, 0);
            boolean changedState = composerImpl.o(rotation);
            Object drawBlock = composerImpl.F();
            // A fresh ProgressLambda is built and passed to A only when o reports the rotation
            // state or F returned Composer.Companion.a. Otherwise the object F returned is used as
            // the drawing block.
            if (changedState || drawBlock == Composer.Companion.a) {
                drawBlock = new ProgressLambda(rotation, 4.0F, 0);
                // Both branches set size to 4, so the replay stored on the scope below carries 4
                // rather than the caller's size. The caller's value reaches the replay only when
                // the outer branch goes to k.
                size = 4.0F;
                composerImpl.A(drawBlock);
            } else {
                size = 4.0F;
            }

            CanvasKt.a(modifier, (Function1) drawBlock, composerImpl, 6);
        } else {
            composerImpl.k();
        }
        // W can return null, and then no replay lambda is stored.
        RecomposeScopeImpl scope = composerImpl.W();
        if (scope != null) {
            scope.d = new AnimatedContentLambda(modifier, size, changed);
        }
    }
}
