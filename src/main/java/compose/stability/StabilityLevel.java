/*
 * Three levels in ordinal order: STABLE, FIR_UNSTABLE, then IR_UNSTABLE.
 */
package compose.stability;

public enum StabilityLevel {
    STABLE,
    FIR_UNSTABLE,
    IR_UNSTABLE
}
