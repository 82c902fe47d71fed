/*
 * Immutable event for a pause action on a page; equality and hashing use the page only. It
 * implements PlayerEvent2, so it is a different type from PlayerEvent.PauseClicked.
 */
package app.player;

public final class PauseClicked implements PlayerEvent2 {
    public final int page;

    public PauseClicked(int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PauseClicked)) {
            return false;
        }
        PauseClicked pauseClicked = (PauseClicked) o;
        return this.page == pauseClicked.page;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.page);
    }

    @Override
    public final String toString() {
        return "PauseClicked(page=" + this.page + ")";
    }
}
