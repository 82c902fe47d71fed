package rollout;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public abstract class RolloutAssignmentBase {
    public static final int version;
    public static final DataEncoder jsonEncoder;

    static {
        version = 0;
        // Registers the one shared encoder under both the base and the concrete class, and keeps
        // the JSON encoder built from them.
        JsonDataEncoderBuilder registry = new JsonDataEncoderBuilder();
        registry.registerEncoder(RolloutAssignmentBase.class, RolloutAssignmentEncoder.instance);
        registry.registerEncoder(RolloutAssignment.class, RolloutAssignmentEncoder.instance);
        jsonEncoder = registry.build();
    }
}
