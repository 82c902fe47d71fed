/*
 * Two static composable lambdas, built once when the class loads, wrap ComposeLambda(2) and
 * ComposeLambda(3). The two int constants beside them are both 0.
 */
package app.obtabex;

import app.ui.compose.ComposeLambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PreviewLambdas {
    public static final int previewFlags = 0;
    public static final int previewDarkFlags = 0;
    public static final ComposableLambdaImpl previewContent = new ComposableLambdaImpl(291263792, false, new ComposeLambda(2));
    public static final ComposableLambdaImpl previewContentDark = new ComposableLambdaImpl(-1884102650, false, new ComposeLambda(3));
}
