/*
 * Value holding a target page index; equality, hashCode and toString all rest on that one field,
 * so two requests for the same page are equal.
 */
package app.foryou;

public final class ScrollToPage {
    public final int page;

    public ScrollToPage(int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScrollToPage)) {
            return false;
        } else {
            ScrollToPage that = (ScrollToPage)other;
            return this.page == that.page;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so page 3 hashes to 3.
        return Integer.hashCode(this.page);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Produces text such as ScrollToPage(page=3).
        builder.append("ScrollToPage(page=");
        builder.append(this.page);
        builder.append(")");
        return builder.toString();
    }
}
