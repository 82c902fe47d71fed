package app.player;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.unit.Velocity;

/**
 * Leaves no velocity for enclosing scroll parents after a fling.
 */
public final class NoFlingConnection implements NestedScrollConnection {
    // Reports all of the remaining fling velocity as consumed
    @Override
    public final Object f2(long consumed, long available, i8.c continuation) {
        return new Velocity(available);
    }
}
