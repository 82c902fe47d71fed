/*
 * Singleton holding ActionHandler.DEFAULT as defaultLevel, reached through MemberScope.EMPTY.
 */
package scopes;

public final class Defaults {

    public static final Defaults INSTANCE = new Defaults();
    public static final ActionHandler defaultLevel = ActionHandler.DEFAULT;

}
