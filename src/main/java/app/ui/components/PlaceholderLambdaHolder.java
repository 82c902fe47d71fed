/*
 * Creates one shared ComposableLambdaImpl at class initialisation, whose body is a SupplierFactory
 * built with argument 29.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.flow.SupplierFactory;

public abstract class PlaceholderLambdaHolder {
    public static final ComposableLambdaImpl lambda;

    static {
        lambda = new ComposableLambdaImpl(-569631478, false, new SupplierFactory(29));
    }
}
