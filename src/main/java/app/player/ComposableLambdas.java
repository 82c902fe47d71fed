/*
 * Builds one shared ComposableLambdaImpl around ReviewLambdas(18) when the class loads and exposes
 * it as lambdaHolder2.
 */
package app.player;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.ui.compose.ComposeLambda;
import app.ui.compose.ReviewLambdas;

public abstract class ComposableLambdas {
    public static final ComposableLambdaImpl lambdaHolder2;

    static {
        new ComposableLambdaImpl(942163482, false, new ComposeLambda(23));
        lambdaHolder2 = new ComposableLambdaImpl(-1915503828, false, new ReviewLambdas(18));
    }
}
