/*
 * An immutable player event asking to go to an episode. It carries the target episode and the page
 * count, and has value equality over both fields.
 */
package app.player;

public final class GoToEpisode implements PlayerEvent2 {
    public final int episode;
    public final int pageCount;

    public GoToEpisode(int episode, int pageCount) {
        this.episode = episode;
        this.pageCount = pageCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoToEpisode)) {
            return false;
        }
        GoToEpisode that = (GoToEpisode) other;
        return this.episode != that.episode ? false : this.pageCount == that.pageCount;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * episode + pageCount; for example, episode 2 with pageCount 10 gives 62
        // + 10 = 72.
        int result = Integer.hashCode(this.episode) * 31;
        return Integer.hashCode(this.pageCount) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GoToEpisode(episode=");
        builder.append(this.episode);
        builder.append(", pageCount=");
        builder.append(this.pageCount);
        builder.append(")");
        return builder.toString();
    }
}
