/*
 * Carries the selected option index as an event that is both an options event and a delete-account
 * event, compared by that index alone.
 */
package app.compose.lambda;

public final class ContinueClicked implements OptionsEvent, DeleteAccountEvent {
    public final int selectOption;

    public ContinueClicked(int i) {
        this.selectOption = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContinueClicked)) {
            return false;
        }
        int otherSelectOption = ((ContinueClicked) obj).selectOption;
        return selectOption == otherSelectOption;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so ContinueClicked(2) hashes to 2 and equal
        // events hash alike.
        int result = selectOption;
        return Integer.hashCode(result);
    }

    @Override
    public final String toString() {
        return "ContinueClicked(selectOption=" + selectOption + ")";
    }
}
