/*
 * Immutable value event for one nested scroll step of a pager. It holds the current page, the
 * consumed and available offsets packed into longs, a scroll source code, and whether a scroll is
 * in progress. equals and hashCode cover all five fields, and toString renders the offsets and
 * names the source.
 */
package app.player;

import androidx.compose.ui.geometry.Offset;

import app.text.Formatter;

public final class PagerScrolled implements PlayerEvent2 {
    public final int currentPage;
    public final long consumed;
    public final long available;
    public final int source;
    public final boolean isScrollInProgress;

    public PagerScrolled(long consumed, int currentPage, int source, long available, boolean isScrollInProgress) {
        this.currentPage = currentPage;
        this.consumed = consumed;
        this.available = available;
        this.source = source;
        this.isScrollInProgress = isScrollInProgress;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PagerScrolled)) {
            return false;
        }
        PagerScrolled pagerScrolled = (PagerScrolled) o;
        if (this.currentPage != pagerScrolled.currentPage) {
            return false;
        }
        // The packed offsets are compared through Offset.c rather than with == on the raw longs.
        if (!Offset.c(this.consumed, pagerScrolled.consumed)) {
            return false;
        }
        if (!Offset.c(this.available, pagerScrolled.available)) {
            return false;
        }
        if (this.source == pagerScrolled.source) {
            return this.isScrollInProgress == pagerScrolled.isScrollInProgress;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash folds in currentPage, both offsets, source and the flag in that order with
        // multiplier 31, the same fields that equals checks.
        int hash = androidx.appcompat.graphics.drawable.a_2.e(androidx.appcompat.graphics.drawable.a_2.e(Integer.hashCode(this.currentPage) * 31, 31, this.consumed), 31, this.available);
        return Boolean.hashCode(this.isScrollInProgress) + androidx.appcompat.graphics.drawable.a_2.c(this.source, hash, 31);
    }

    @Override
    public final String toString() {
        String consumedText = Offset.j(this.consumed);
        String availableText = Offset.j(this.available);
        int source = this.source;
        // Source codes map 1 to UserInput, 2 to SideEffect and 3 to Relocate; any other value,
        // including 0, prints as Invalid. For example, source 2 yields source=SideEffect.
        String sourceName = source == 1 ? "UserInput" : source == 2 ? "SideEffect" : source == 3 ? "Relocate" : "Invalid";
        StringBuilder builder = androidx.room.util.a_2.s(this.currentPage, "PagerScrolled(currentPage=", ", consumed=", consumedText, ", available=");
        androidx.compose.material3.m.C(builder, availableText, ", source=", sourceName, ", isScrollInProgress=");
        return Formatter.appendAndBuild(builder, ")", this.isScrollInProgress);
    }
}
