/*
 * Player action asking to scroll to a page; two instances are equal exactly when their page
 * numbers match, and toString gives, for example, ScrollToPage(page=3).
 */
package app.player;

public final class ScrollToPageAction implements PlayerAction {
    public final int page;

    public ScrollToPageAction(int page) {
        this.page = page;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ScrollToPageAction)) return false;
        ScrollToPageAction other = (ScrollToPageAction) obj;
        return this.page == other.page;
    }

    public int hashCode() {
        return Integer.hashCode(this.page);
    }

    public String toString() {
        return "ScrollToPage(page=" + this.page + ")";
    }
}
