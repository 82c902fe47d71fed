/*
 * Immutable event carrying a page index. Equality, hashing and toString depend on the page only,
 * so two instances for the same page are interchangeable, for example as map keys or when
 * comparing emitted events.
 */
package app.player;

public final class OpenShareIntent implements PlayerEvent2 {
    public final int page;

    public OpenShareIntent(int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OpenShareIntent)) {
            return false;
        }
        OpenShareIntent other = (OpenShareIntent) o;
        return this.page == other.page;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.page);
    }

    @Override
    public final String toString() {
        return "OpenShareIntent(page=" + this.page + ")";
    }
}
