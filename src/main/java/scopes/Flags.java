/*
 * Base for singleton flag objects that report an int mask; toString returns the subclass's simple
 * name, such as NoFlags.
 */
package scopes;

public abstract class Flags {
    public abstract int mask();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
