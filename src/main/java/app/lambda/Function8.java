/*
 * A kotlin.Function type whose single invoke takes eight Objects and returns an Object.
 */
package app.lambda;

import kotlin.Function;

public interface Function8 extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh,
            Object eighth);
}
