/*
 * When the class loads, builds composable lambdas from MiscComposableLambda variants 2 and 3. Only
 * the first is kept, in content.
 */
package ui.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.ui.components.MiscComposableLambda;

public abstract class ComposeLambdas {
    public static final ComposableLambdaImpl content;

    static {
        MiscComposableLambda firstLambda = new MiscComposableLambda(2);
        content = new ComposableLambdaImpl(1852531590, false, firstLambda);
        MiscComposableLambda secondLambda = new MiscComposableLambda(3);
        new ComposableLambdaImpl(1342217375, false, secondLambda);
    }
}
