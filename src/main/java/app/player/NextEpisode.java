/*
 * An immutable player event requesting the next episode. It carries the current page, the page
 * count and the halfPassed and auto flags, with equality and hashing over all four fields.
 */
package app.player;

public final class NextEpisode implements PlayerEvent2 {
    public final boolean auto;
    public final boolean halfPassed;
    public final int currentPage;
    public final int pageCount;

    /**
     * The parameter order is the two ints, then halfPassed, then auto, which differs from the
     * field declaration order; PageChangeCallback passes its values in this parameter order.
     */
    public NextEpisode(int currentPage, int pageCount, boolean halfPassed, boolean auto) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.halfPassed = halfPassed;
        this.auto = auto;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NextEpisode)) {
            return false;
        }
        NextEpisode that = (NextEpisode) other;
        if (this.currentPage != that.currentPage) {
            return false;
        }
        if (this.pageCount != that.pageCount) {
            return false;
        }
        if (this.halfPassed != that.halfPassed) {
            return false;
        }
        return this.auto == that.auto;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.currentPage) * 31;
        // Folds the fields with factor 31 in the order currentPage, pageCount, halfPassed, auto.
        // For currentPage 1, pageCount 5 and both flags false (Boolean.hashCode(false) is 1237),
        // the result is ((31 + 5) * 31 + 1237) * 31 + 1237 = 74180.
        int hash = ((result + Integer.hashCode(this.pageCount)) * 31 + Boolean.hashCode(this.halfPassed)) * 31;
        return Boolean.hashCode(this.auto) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NextEpisode(currentPage=");
        builder.append(this.currentPage);
        builder.append(", pageCount=");
        builder.append(this.pageCount);
        builder.append(", halfPassed=");
        builder.append(this.halfPassed);
        builder.append(", auto=");
        builder.append(this.auto);
        builder.append(")");
        return builder.toString();
    }
}
