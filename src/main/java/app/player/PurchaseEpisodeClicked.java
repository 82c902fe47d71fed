/*
 * Immutable PlayerEvent2 event carrying one page index. equals, hashCode and toString use the page
 * alone, so two events built for the same page compare equal and hash alike.
 */
package app.player;

public final class PurchaseEpisodeClicked implements PlayerEvent2 {
    public final int page;

    public PurchaseEpisodeClicked(int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PurchaseEpisodeClicked)) {
            return false;
        }
        PurchaseEpisodeClicked purchaseEpisodeClicked = (PurchaseEpisodeClicked) o;
        return this.page == purchaseEpisodeClicked.page;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.page);
    }

    @Override
    public final String toString() {
        return "PurchaseEpisodeClicked(page=" + this.page + ")";
    }
}
