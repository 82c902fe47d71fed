package app.initializers;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The initializer behind SdkConfig's lazy settingsFlow (kind 26): a state flow that holds no
 * settings until someone sets them.
 */
public final class SettingsInitializer implements Function0<Object> {
    public final int kind;

    public SettingsInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        MutableStateFlow<Object> flow = StateFlowKt.MutableStateFlow(null);
        return flow;
    }
}
