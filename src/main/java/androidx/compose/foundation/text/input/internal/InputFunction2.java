/*
 * An abstract base type for two-argument Kotlin function objects; it adds no members.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function2;

public abstract class InputFunction2 implements Function2 {
}
