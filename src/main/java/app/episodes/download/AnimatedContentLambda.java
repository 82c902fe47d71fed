/*
 * Wraps one of two composable calls in a single Function2, so the call can be stored and run later
 * with a composer and a changed-flags integer. The constructor chosen fixes classId. The Modifier
 * form picks case 0, which calls RotatingIndicator.drawRotating again. The ComposableLambdaImpl
 * form picks the other case, which calls AlertDialogKt.b. RotatingIndicator stores a case-0
 * instance on its recompose scope, so the same modifier and size can be drawn again.
 */
package app.episodes.download;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedContentLambda implements Function2 {
    /**
     * Only the constructors set this: 0 for the Modifier form and 1 for the lambda form. invoke
     * treats every value other than 0 as the lambda form.
     */
    public final int classId;
    public final float size;
    public final Object content;

    /**
     * The trailing int is not stored, so the changed value that drawRotating passed in is not kept
     * for the replay.
     */
    public AnimatedContentLambda(Modifier modifier, float size, int unused) {
        classId = 0;
        content = modifier;
        this.size = size;
    }

    public AnimatedContentLambda(float size, ComposableLambdaImpl lambda, int unused) {
        classId = 1;
        float dialogValue = AlertDialogKt.a;
        this.size = size;
        content = lambda;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        float currentSize = size;
        Object currentContent = content;
        switch (classId) {
            case 0:
                Modifier modifier = (Modifier) currentContent;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming changed argument is only unboxed, which throws NullPointerException
                // if it is null. The flags passed on come from the constant 7, not from the
                // caller.
                int changed = RecomposeScopeImplKt.a(7);
                RotatingIndicator.drawRotating(modifier, currentSize, composer, changed);
                return Unit.INSTANCE;
            default:
                float dialogValue = AlertDialogKt.a;
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) currentContent;
                Composer dialogComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // This branch feeds 391 to RecomposeScopeImplKt.a, where case 0 uses 7.
                int dialogChanged = RecomposeScopeImplKt.a(391);
                AlertDialogKt.b(currentSize, lambda, dialogComposer, dialogChanged);
                return Unit.INSTANCE;
        }
    }
}
