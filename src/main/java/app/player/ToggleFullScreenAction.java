/*
 * Event asking for a full-screen change; two instances are equal when their enabled flags match,
 * and toString gives ToggleFullScreen(isEnabled=true) or the false form.
 */
package app.player;

public final class ToggleFullScreenAction implements PlayerEvent2 {
    public final boolean enabled;

    public ToggleFullScreenAction(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ToggleFullScreenAction)) return false;
        ToggleFullScreenAction other = (ToggleFullScreenAction) obj;
        return this.enabled == other.enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return "ToggleFullScreen(isEnabled=" + this.enabled + ")";
    }
}
