/*
 * Immutable set of five named long totals with field-wise equality, hash and string.
 */
package app.model2;

public final class Totals {
    public final long dailyCheckIn;
    public final long dailyTasks;
    public final long dramaRewards;
    public final long premiumMembership;
    public final long newUserTasks;

    /**
     * Values are kept as given; nothing checks for negative totals.
     */
    public Totals(long dailyCheckIn, long dailyTasks, long dramaRewards, long premiumMembership, long newUserTasks) {
        this.dailyCheckIn = dailyCheckIn;
        this.dailyTasks = dailyTasks;
        this.dramaRewards = dramaRewards;
        this.premiumMembership = premiumMembership;
        this.newUserTasks = newUserTasks;
    }

    /**
     * Equal only when all five totals match; a non-Totals argument, including null, gives false.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Totals)) return false;
        Totals that = (Totals) o;
        return dailyCheckIn == that.dailyCheckIn &&
                dailyTasks == that.dailyTasks &&
                dramaRewards == that.dramaRewards &&
                premiumMembership == that.premiumMembership &&
                newUserTasks == that.newUserTasks;
    }

    /**
     * Long.hashCode XORs the upper and lower 32 bits of each total before the 31-based combine, so
     * large totals still affect the hash.
     */
    @Override
    public final int hashCode() {
        int result = Long.hashCode(dailyCheckIn);
        result = 31 * result + Long.hashCode(dailyTasks);
        result = 31 * result + Long.hashCode(dramaRewards);
        result = 31 * result + Long.hashCode(premiumMembership);
        result = 31 * result + Long.hashCode(newUserTasks);
        return result;
    }

    /**
     * Prints each total as name=value inside Totals(...), in declaration order.
     */
    @Override
    public final String toString() {
        return "Totals(dailyCheckIn=" + dailyCheckIn +
                ", dailyTasks=" + dailyTasks +
                ", dramaRewards=" + dramaRewards +
                ", premiumMembership=" + premiumMembership +
                ", newUserTasks=" + newUserTasks + ")";
    }
}
