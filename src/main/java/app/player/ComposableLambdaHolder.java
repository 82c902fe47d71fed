package app.player;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.ui.compose.ComposeLambda;

/**
 * Five shared composable lambdas, each built once at class load and wrapping ComposeLambda indexes
 * 24 to 28.
 */
public abstract class ComposableLambdaHolder {
    public static final ComposableLambdaImpl lambdaZero = new ComposableLambdaImpl(-1352532122, new ComposeLambda(24), false);
    public static final ComposableLambdaImpl lambdaOne = new ComposableLambdaImpl(-1884791993, new ComposeLambda(25), false);
    public static final ComposableLambdaImpl lambdaTwo = new ComposableLambdaImpl(-526609554, new ComposeLambda(26), false);
    public static final ComposableLambdaImpl lambdaThree = new ComposableLambdaImpl(42685409, new ComposeLambda(27), false);
    public static final ComposableLambdaImpl lambdaFour = new ComposableLambdaImpl(1324320783, new ComposeLambda(28), false);
}
