/*
 * Holds one DeleteSeriesDialog, set at construction and never reassigned.
 */
package app.session;

import androidx.annotation.NonNull;

public final class SessionHolder {

    public final DeleteSeriesDialog target;

    public SessionHolder(@NonNull DeleteSeriesDialog target) {
        this.target = target;
    }

}
