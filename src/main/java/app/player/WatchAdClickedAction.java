/*
 * Event for a watch-ad click on a page; equality and hash use only the page, and toString gives,
 * for example, WatchAdClicked(page=5).
 */
package app.player;

public final class WatchAdClickedAction implements PlayerEvent2 {
    public final int page;

    public WatchAdClickedAction(int page) {
        this.page = page;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WatchAdClickedAction)) return false;
        WatchAdClickedAction other = (WatchAdClickedAction) obj;
        return this.page == other.page;
    }

    public int hashCode() {
        return Integer.hashCode(this.page);
    }

    public String toString() {
        return "WatchAdClicked(page=" + this.page + ")";
    }
}
