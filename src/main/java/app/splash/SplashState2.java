/*
 * Immutable holder for a single boolean flag, with equality, hashing and text output all derived
 * from that flag alone.
 */
package app.splash;

public final class SplashState2 {
    public final boolean aresSplash;

    public SplashState2(boolean aresSplash) {
        this.aresSplash = aresSplash;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference short-circuits to true; otherwise only another SplashState2 with an
        // equal flag matches, and null yields false.
        if (this != obj) {
            return (obj instanceof SplashState2) && this.aresSplash == ((SplashState2) obj).aresSplash;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.aresSplash);
    }

    @Override
    public final String toString() {
        return "SplashState(aresSplash=" + this.aresSplash + ")";
    }
}
