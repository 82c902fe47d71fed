/*
 * Creates two ComposableLambdaImpl instances once in the static initializer, each wrapping a
 * ReviewLambdas built with a different integer argument. Both are exposed as static final fields
 * so callers reuse them rather than building new ones.
 */
package app.compose;

import app.ui.compose.ReviewLambdas;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdas {

    public static final ComposableLambdaImpl firstLambda;
    public static final ComposableLambdaImpl secondLambda;

    static {
        ReviewLambdas first = new ReviewLambdas(19);
        firstLambda = new ComposableLambdaImpl(-884088074, false, first);

        ReviewLambdas second = new ReviewLambdas(20);
        secondLambda = new ComposableLambdaImpl(-1558154859, false, second);
    }
}
