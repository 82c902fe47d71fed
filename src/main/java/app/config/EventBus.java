package app.config;

import app.flow.FlowFactory;
import app.flow.MutableEventFlow;

public abstract class EventBus {
    /**
     * A single flow created when EventBus is first loaded; every publisher and collector shares
     * this instance.
     */
    public static final MutableEventFlow events = FlowFactory.create(1, 0, null, 6);
}
