/*
 * A kotlin.Function type whose invoke takes five Objects and returns an Object.
 */
package app.lambda;

import kotlin.Function;

public interface Function5 extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth);
}
