package app.reflect.internal;

/**
 * Two-valued tag marking a member as declared or inherited.
 */
public enum MemberOrigin {
    DECLARED,
    INHERITED
}
