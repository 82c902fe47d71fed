package rollout;

import encoding.EncoderRegistry;

public abstract class RolloutAssignmentBase {
    public static final int version;

    static {
        version = 0;
        // Registers the one shared encoder under both the base and the concrete class.
        EncoderRegistry registry = new EncoderRegistry();
        registry.registerEncoder(RolloutAssignmentBase.class, RolloutAssignmentEncoder.instance);
        registry.registerEncoder(RolloutAssignment.class, RolloutAssignmentEncoder.instance);
    }
}
