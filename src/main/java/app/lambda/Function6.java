/*
 * A kotlin.Function type whose invoke takes six Objects and returns an Object.
 */
package app.lambda;

import kotlin.Function;

public interface Function6 extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
