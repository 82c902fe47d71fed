package math.random;

import java.util.Random;

public abstract class AbstractRandom extends kotlin.random.Random {
    public AbstractRandom() {
        super();
    }

    public abstract Random getRandom();

    // Takes the top i bits of a random int; yields 0 when i is 0.
    @Override
    public final int nextBits(int i) {
        // For i = 0, -i >> 31 is 0 and masks out the shift by 32, which Java reduces to a shift by
        // 0.
        return (-i >> 31) & (getRandom().nextInt() >>> (32 - i));
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }

    public AbstractRandom(int i) {
        super();
    }
}
