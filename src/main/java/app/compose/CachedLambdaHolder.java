/*
 * Builds one ComposableLambdaImpl around a ComposeLambda once, when the class initializes, and
 * shares it through a static final field so every caller reuses the same instance.
 */
package app.compose;

import app.ui.compose.ComposeLambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class CachedLambdaHolder {

    public static final ComposableLambdaImpl cachedLambda;

    static {
        ComposeLambda lambda = new ComposeLambda(29);
        cachedLambda = new ComposableLambdaImpl(131306881, false, lambda);
    }
}
