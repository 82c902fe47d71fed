/*
 * Immutable event for a play action on a page, implementing PlayerEvent2. equals, hashCode and
 * toString depend on the page alone, so events for the same page compare equal.
 */
package app.player;

public final class PlayClicked implements PlayerEvent2 {
    public final int page;

    public PlayClicked(int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayClicked)) {
            return false;
        }
        PlayClicked playClicked = (PlayClicked) o;
        return this.page == playClicked.page;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.page);
    }

    @Override
    public final String toString() {
        return "PlayClicked(page=" + this.page + ")";
    }
}
