package app.player;

import app.base.PlayerBaseAction;

/**
 * Marker interface. ScrollToPageAction and SetPageDirectlyAction implement it.
 */
public interface PlayerAction extends PlayerBaseAction {
}
