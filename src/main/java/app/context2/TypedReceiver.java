/*
 * Contract for any object that can report the KotlinType it stands for.
 */
package app.context2;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface TypedReceiver {
    KotlinType getType();
}
