package app.context2;

import types.KotlinType;

/**
 * Exposes the KotlinType that a receiver stands for.
 */
public interface TypedReceiver {
    KotlinType getType();
}
