/*
 * Creates one shared ComposableLambdaImpl at class initialisation, with a fixed key and a
 * SlideContentLambda built with argument 2 as its body.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.carousel.SlideContentLambda;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambdaImpl lambda;

    static {
        lambda = new ComposableLambdaImpl(-208536965, false, new SlideContentLambda(2));
    }
}
