/*
 * Keeps one composable lambda in a static field, built in the static initializer from a
 * ComposeLambda constructed with 1.
 */
package app.compose.lambda;

import app.ui.compose.ComposeLambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdas {
    public static final ComposableLambdaImpl lambda;

    static {
        ComposeLambda composeLambda = new ComposeLambda(1);
        lambda = new ComposableLambdaImpl(-500651383, false, composeLambda);
    }
}
