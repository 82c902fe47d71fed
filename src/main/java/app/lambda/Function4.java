package app.lambda;

import core.ColorScheme2;

public interface Function4 extends ColorScheme2 {
    /**
     * The four arguments and the result are untyped Objects, so callers must cast them.
     */
    Object invoke(Object first, Object second, Object third, Object fourth);
}
