/*
 * Single shared instance of a SuggestionV2State subtype that adds no members.
 */
package app.player;

import app.core.SuggestionV2State;

public final class DefaultPlayerState extends SuggestionV2State {
    public static final DefaultPlayerState INSTANCE = new DefaultPlayerState();
}
