/*
 * A kotlin.Function type whose invoke takes four Objects and returns an Object.
 */
package app.lambda;

import kotlin.Function;

public interface Function4 extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
