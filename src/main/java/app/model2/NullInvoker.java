/*
 * Shared one-argument function, reached through INSTANCE, that ignores its input and always
 * returns null.
 */
package app.model2;

import kotlin.jvm.functions.Function1;

public final class NullInvoker implements Function1 {
    public static final NullInvoker INSTANCE = new NullInvoker();

    @Override
    public final Object invoke(Object it) {
        return null;
    }
}
