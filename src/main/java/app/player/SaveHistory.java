/*
 * Immutable PlayerEvent2 event pairing a page index with a duration, which PlayerDisposeEffect
 * emits on disposal. Both fields take part in equality and hashing.
 */
package app.player;

public final class SaveHistory implements PlayerEvent2 {
    public final int page;
    public final int duration;

    public SaveHistory(int page, int duration) {
        this.page = page;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SaveHistory)) {
            return false;
        }
        SaveHistory saveHistory = (SaveHistory) o;
        if (this.page != saveHistory.page) {
            return false;
        }
        return this.duration == saveHistory.duration;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × page + duration, so page 2 with duration 100 gives 162.
        return Integer.hashCode(this.duration) + (Integer.hashCode(this.page) * 31);
    }

    @Override
    public final String toString() {
        return "SaveHistory(page=" + this.page + ", duration=" + this.duration + ")";
    }
}
