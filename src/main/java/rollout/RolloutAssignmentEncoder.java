/*
 * Serializes a rollout assignment as five named fields through the encoders library.
 * RolloutAssignmentBase registers the single shared instance for both the base and the concrete
 * class when it builds its JSON encoder.
 */
package rollout;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ObjectEncoder {
    public static final RolloutAssignmentEncoder instance = new RolloutAssignmentEncoder();
    /**
     * The descriptor names match the RolloutAssignment field names, so the encoded keys read
     * rolloutId, variantId, parameterKey, parameterValue and templateVersion.
     */
    public static final FieldDescriptor rolloutIdKey = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor variantIdKey = FieldDescriptor.of("variantId");
    public static final FieldDescriptor parameterKeyName = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor parameterValueKey = FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor templateVersionKey = FieldDescriptor.of("templateVersion");

    public RolloutAssignmentEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casts straight to RolloutAssignment, so any other subclass of the base throws
        // ClassCastException here.
        RolloutAssignment rolloutAssignment = (RolloutAssignment) ((RolloutAssignmentBase) obj);
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(rolloutIdKey, rolloutAssignment.rolloutId);
        context.add(variantIdKey, rolloutAssignment.variantId);
        context.add(parameterKeyName, rolloutAssignment.parameterKey);
        context.add(parameterValueKey, rolloutAssignment.parameterValue);
        context.add(templateVersionKey, rolloutAssignment.templateVersion);
    }
}
