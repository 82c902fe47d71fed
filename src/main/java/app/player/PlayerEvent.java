package app.player;

/**
 * Marker interface with no members.
 */
public interface PlayerEvent {
}
