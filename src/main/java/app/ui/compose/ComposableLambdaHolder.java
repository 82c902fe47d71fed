/*
 * Builds a single shared ComposableLambdaImpl once, during class initialization. It wraps
 * ReviewLambdas(0) under a fixed key with tracking turned off.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambdaImpl contentLambda;

    static {
        ReviewLambdas reviewLambdas = new ReviewLambdas(0);
        int i2 = 1174090943;
        contentLambda = new ComposableLambdaImpl(i2, false, reviewLambdas);
    }
}
