/*
 * A receiver that carries only a type and prints it as "{Transient} : " followed by that type.
 */
package app.context2;

import receivers.BaseReceiver;
import types.KotlinType;

public final class TransientReceiver extends BaseReceiver {
    public TransientReceiver(KotlinType kotlinType) {
        super(kotlinType);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }
}
