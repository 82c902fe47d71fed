/*
 * Stateless singleton options event. Every ShowInternetError equals every other, and all share one
 * constant hash code.
 */
package app.compose.lambda;

public final class ShowInternetError implements OptionsEvent {
    public static final ShowInternetError INSTANCE = new ShowInternetError();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowInternetError)) {
            return false;
        }
        // Any other ShowInternetError instance counts as equal, since the type has no fields.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1026005180;
    }

    @Override
    public final String toString() {
        return "ShowInternetError";
    }
}
