/*
 * An abstract base type for zero-argument Kotlin function objects; it adds no members.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

public abstract class InputFunction0 implements Function0 {
}
