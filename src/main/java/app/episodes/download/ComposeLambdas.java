/*
 * Holds one shared ComposableLambdaImpl, built once when the class loads and wrapping
 * ReviewLambdas(3).
 */
package app.episodes.download;

import app.ui.compose.ReviewLambdas;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdas {
    public static final ComposableLambdaImpl contentLambda = new ComposableLambdaImpl(-1779850463, false, new ReviewLambdas(3));
}
