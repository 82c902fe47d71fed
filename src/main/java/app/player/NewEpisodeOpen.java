/*
 * An immutable player event naming the page of a newly opened episode; two instances are equal
 * exactly when their pages match.
 */
package app.player;

public final class NewEpisodeOpen implements PlayerEvent2 {
    public final int page;

    public NewEpisodeOpen(int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewEpisodeOpen)) {
            return false;
        }
        NewEpisodeOpen that = (NewEpisodeOpen) other;
        return this.page == that.page;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so page 5 hashes to 5.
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
