package app.lambda;

import core.ColorScheme2;

public interface Function6 extends ColorScheme2 {
    /**
     * The six arguments and the result are untyped Objects, so callers must cast them.
     */
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
