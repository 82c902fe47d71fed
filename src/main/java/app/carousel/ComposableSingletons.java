/*
 * Holds one shared composable lambda whose body is SlideContentLambda with argument 0.
 */
package app.carousel;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl composableLambda = new ComposableLambdaImpl(-1403809625, false, new SlideContentLambda(0));
}
