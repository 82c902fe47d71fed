/*
 * Immutable value for one rollout assignment: rollout id, variant id, parameter key and value, and
 * template version. equals and hashCode both cover all five fields, so two instances built from
 * equal strings and the same version behave as the same map key. RolloutAssignmentEncoder writes
 * the same five fields under matching names.
 */
package rollout;


public final class RolloutAssignment extends RolloutAssignmentBase {
    public final String parameterKey;
    public final String parameterValue;
    public final String rolloutId;
    public final long templateVersion;
    public final String variantId;

    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Returns false for anything that is not a RolloutAssignmentBase, including null.
        if (obj instanceof RolloutAssignmentBase) {
            RolloutAssignmentBase rolloutAssignmentBase = (RolloutAssignmentBase) obj;
            if (this.rolloutId.equals(((RolloutAssignment) rolloutAssignmentBase).rolloutId)) {
                RolloutAssignment rolloutAssignment = (RolloutAssignment) rolloutAssignmentBase;
                if (!this.variantId.equals(rolloutAssignment.variantId) || !this.parameterKey.equals(rolloutAssignment.parameterKey) || !this.parameterValue.equals(rolloutAssignment.parameterValue) || this.templateVersion != rolloutAssignment.templateVersion) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        long templateVersion = this.templateVersion;
        // Each string hash is XORed into a running value that is multiplied by 1000003. The long
        // version is folded to an int by XORing its two halves, so a version of 4294967301 (2^32 +
        // 5) contributes 5 ^ 1 = 4.
        return ((((((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003) ^ ((int) (templateVersion ^ (templateVersion >>> 32)))));
    }

    public final String toString() {
        // The output has the form RolloutAssignment{rolloutId=..., variantId=...,
        // parameterKey=..., parameterValue=..., templateVersion=...}.
        StringBuilder sb = new StringBuilder("RolloutAssignment{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        sb.append(this.variantId);
        sb.append(", parameterKey=");
        sb.append(this.parameterKey);
        sb.append(", parameterValue=");
        sb.append(this.parameterValue);
        sb.append(", templateVersion=");
        return sb.append(this.templateVersion).append("}").toString();
    }
}
