/*
 * Serializable singleton held in instance; readResolve makes deserialization hand back Kotlin's
 * shared Random.Default, so a stream never yields a second DefaultRandom.
 */
package math.random;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class DefaultRandom implements Serializable {
    @NotNull
    public static final DefaultRandom instance = new DefaultRandom();

    /**
     * Deserializing gives back kotlin.random.Random.Default, not a new DefaultRandom.
     */
    private final Object readResolve() {
        kotlin.random.Random randomBase = kotlin.random.Random.Default;
        return randomBase;
    }
}
