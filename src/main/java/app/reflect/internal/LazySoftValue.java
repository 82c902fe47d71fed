/*
 * Computes a value lazily with the initializer and keeps it behind a soft reference, so the
 * garbage collector may drop it and a later invoke recomputes it. A non-null constructor value
 * seeds the cache.
 */
package app.reflect.internal;

import java.lang.ref.SoftReference;

import kotlin.jvm.functions.Function0;

public final class LazySoftValue extends CachedValue implements Function0 {
    public final Function0 initializer;
    public volatile SoftReference cached = null;

    public LazySoftValue(Object value, Function0 initializer) {
        // A null initializer is rejected up front, so invoke can call it without checking.
        if (initializer == null) {
            throw new IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal.<init> must not be null");
        }
        this.initializer = initializer;
        if (value != null) {
            this.cached = new SoftReference(value);
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A cached null is stored as the shared marker object
        Object nullMarker = CachedValue.NULL_VALUE;
        // The reference is read once into a local, so a concurrent write to the volatile field
        // cannot change it between the null check and get.
        SoftReference softReference = this.cached;
        if (softReference != null) {
            Object cachedValue = softReference.get();
            if (cachedValue != null) {
                if (cachedValue == nullMarker) {
                    return null;
                }
                return cachedValue;
            }
        }
        // Reached when nothing is cached yet or the soft reference was cleared. There is no lock,
        // so two threads can both run the initializer, and the last write wins.
        Object value = this.initializer.invoke();
        // A null result is stored as the shared marker, so it stays cached instead of being
        // recomputed on every call.
        Object stored = nullMarker;
        if (value != null) {
            stored = value;
        }
        this.cached = new SoftReference(stored);
        return value;
    }
}
