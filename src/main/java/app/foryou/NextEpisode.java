/*
 * Event value carrying a current page, a page count and the halfPassed and auto flags, sent as a
 * ForYouEvent. Equality checks the four fields in declaration order and stops at the first
 * mismatch, and hashCode mixes them with a multiply-by-31 chain so equal events hash alike.
 */
package app.foryou;

public final class NextEpisode implements ForYouEvent {
    public final int currentPage;
    public final int pageCount;
    public final boolean halfPassed;
    public final boolean auto;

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
        } else if (!(other instanceof NextEpisode)) {
            return false;
        } else {
            NextEpisode that = (NextEpisode)other;
            if (this.currentPage != that.currentPage) {
                return false;
            } else if (this.pageCount != that.pageCount) {
                return false;
            } else if (this.halfPassed != that.halfPassed) {
                return false;
            } else {
                return this.auto == that.auto;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The fold is ((currentPage*31 + pageCount)*31 + hash(halfPassed))*31 + hash(auto); for
        // page 2, count 10 and both flags false, Boolean.hashCode(false) is 1237, so
        // ((62+10)*31+1237)*31+1237 = 3469*31+1237 = 108776.
        int hash = Integer.hashCode(this.currentPage) * 31;
        int combined = ((hash + Integer.hashCode(this.pageCount)) * 31 + Boolean.hashCode(this.halfPassed)) * 31;
        return Boolean.hashCode(this.auto) + combined;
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
