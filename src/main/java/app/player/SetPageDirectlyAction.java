/*
 * Player action that sets the page directly; equality and hash depend only on page, and toString
 * gives, for example, SetPageDirectly(page=2).
 */
package app.player;

public final class SetPageDirectlyAction implements PlayerAction {
    public final int page;

    public SetPageDirectlyAction(int page) {
        this.page = page;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SetPageDirectlyAction)) return false;
        SetPageDirectlyAction other = (SetPageDirectlyAction) obj;
        return this.page == other.page;
    }

    public int hashCode() {
        return Integer.hashCode(this.page);
    }

    public String toString() {
        return "SetPageDirectly(page=" + this.page + ")";
    }
}
