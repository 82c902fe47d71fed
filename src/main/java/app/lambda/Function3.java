/*
 * A kotlin.Function type whose invoke takes three Objects and returns an Object.
 */
package app.lambda;

import kotlin.Function;

public interface Function3 extends Function {
    Object invoke(Object first, Object second, Object third);
}
