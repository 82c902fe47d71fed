package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handler whose $id picks the action sent to $onEvent, and every branch returns Unit. Ids
 * above 28 fall to the default branch and send ResumeAction (standing aside with the ids nothing creates).
 */
public final class EventDispatcher implements Function0 {
    public final int $id;
    public final Function1 $onEvent;

    public EventDispatcher(int i, Function1 function1) {
        this.$id = i;
        this.$onEvent = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            // Ids 0 to 20, 23 to 28 and the default (ResumeAction) stand in EventDispatcherLeftOut.java:
            // nothing creates them.
            case 21:
                // Ids 21 and 22 pass a bare Boolean, not an action object, so $onEvent must accept
                // Boolean values too.
                this.$onEvent.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.$onEvent.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
