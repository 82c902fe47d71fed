/*
 * Finds the last value a progression from start by step reaches without passing end, and keeps a
 * shared RangeValue built from 0.
 */
package app.math;

import app.ranges.RangeValue;

public abstract class RangeMath {
    public static final RangeValue DEFAULT;

    /**
     * E.g. start 0, end 10, step 3: r1=1, r2=0, diff=1, returns 9; an empty range or start equal
     * to end returns end, and a zero step throws.
     */
    public static final int alignToStep(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int r1 = (end % step);
                // Java % keeps the dividend's sign, so adding step moves a negative remainder into
                // 0..step-1.
                if (r1 < 0) r1 += step;
                int r2 = (start % step);
                if (r2 < 0) r2 += step;
                int diff = (r1 - r2) % step;
                if (diff < 0) diff += step;
                return end - diff;
            }
        } else if (step < 0) {
            if (start > end) {
                int negStep = -step;
                int r1 = (start % negStep);
                if (r1 < 0) r1 += negStep;
                int r2 = (end % negStep);
                if (r2 < 0) r2 += negStep;
                int diff = (r1 - r2) % negStep;
                if (diff < 0) diff += negStep;
                return end + diff;
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return end;
    }


    static {
        DEFAULT = new RangeValue(0);
    }
}
