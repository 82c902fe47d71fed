package app.lambda;

import core.ColorScheme2;

public interface Function3 extends ColorScheme2 {
    /**
     * The three arguments and the result are untyped Objects, so callers must cast them.
     */
    Object invoke(Object first, Object second, Object third);
}
