/*
 * Value event carrying one page number, sent as a ForYouEvent; two instances are equal exactly
 * when their pages match, and hashCode and toString rest on the same field.
 */
package app.foryou;

public final class NewEpisodeOpen implements ForYouEvent {
    public final int page;

    public NewEpisodeOpen(int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NewEpisodeOpen)) {
            return false;
        } else {
            NewEpisodeOpen that = (NewEpisodeOpen)other;
            return this.page == that.page;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so page 4 hashes to 4.
        return Integer.hashCode(this.page);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NewEpisodeOpen(page=");
        builder.append(this.page);
        builder.append(")");
        return builder.toString();
    }
}
