/*
 * Holds one shared ComposableLambdaImpl, built once at class initialization around a ReviewLambdas
 * of kind 2 and exposed as the static field content.
 */
package app.series.ui;

import app.ui.compose.ReviewLambdas;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdas {

    public static final ComposableLambdaImpl content;

    static {
        final int kind = 2;
        final ReviewLambdas reviewLambdas = new ReviewLambdas(kind);
        ComposableLambdaImpl composableLambdaImpl = new ComposableLambdaImpl(-108392345, false, reviewLambdas);
        content = composableLambdaImpl;
    }
}
