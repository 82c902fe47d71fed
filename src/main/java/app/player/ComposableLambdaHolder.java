/*
 * Holds five shared Compose lambda instances, each a ComposableLambdaImpl wrapping a ComposeLambda
 * built with its own index from 24 to 28, all created once when the class loads.
 */
package app.player;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.ui.compose.ComposeLambda;

public abstract class ComposableLambdaHolder {
    /**
     * Each field is static and final, so every reader gets the same instance.
     */
    public static final ComposableLambdaImpl lambdaZero = new ComposableLambdaImpl(-1352532122, false, new ComposeLambda(24));
    public static final ComposableLambdaImpl lambdaOne = new ComposableLambdaImpl(-1884791993, false, new ComposeLambda(25));
    public static final ComposableLambdaImpl lambdaTwo = new ComposableLambdaImpl(-526609554, false, new ComposeLambda(26));
    public static final ComposableLambdaImpl lambdaThree = new ComposableLambdaImpl(42685409, false, new ComposeLambda(27));
    public static final ComposableLambdaImpl lambdaFour = new ComposableLambdaImpl(1324320783, false, new ComposeLambda(28));
}
