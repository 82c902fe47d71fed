package math.random;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class DefaultRandom implements Serializable {
    @NotNull
    public static final DefaultRandom instance = new DefaultRandom();

    /**
     * Deserializing gives back RandomBase.defaultInstance, not a new DefaultRandom.
     */
    private final Object readResolve() {
        RandomBase randomBase = RandomBase.defaultInstance;
        return randomBase;
    }
}
