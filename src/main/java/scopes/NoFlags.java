/*
 * Flags singleton whose mask is 0, so ANDing with it clears every bit.
 */
package scopes;

public final class NoFlags extends Flags {
    public static final NoFlags INSTANCE = new NoFlags();

    @Override
    public final int mask() {
        return 0;
    }
}
