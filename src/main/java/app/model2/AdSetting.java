/*
 * Immutable value holding ad reward settings and watch counts, with copy-by-mask, field-wise
 * equality, a matching hash and a readable string.
 */
package app.model2;

public final class AdSetting {
    public final int coinRewardCount;
    public final int watchDailyLimit;
    public final int watchedCount;
    public final long lastWatchedTime;

    public AdSetting(int coinRewardCount, int watchDailyLimit, int watchedCount, long lastWatchedTime) {
        this.coinRewardCount = coinRewardCount;
        this.watchDailyLimit = watchDailyLimit;
        this.watchedCount = watchedCount;
        this.lastWatchedTime = lastWatchedTime;
    }

    /**
     * Each set bit in flags takes that field from original instead of the argument: 1
     * coinRewardCount, 2 watchDailyLimit, 4 watchedCount, 8 lastWatchedTime. E.g. flags 5 keeps
     * the original coinRewardCount and watchedCount but uses the passed limit and time; flags 0
     * uses only the arguments.
     */
    public static AdSetting copy(AdSetting original, int coinRewardCount, int watchDailyLimit, int watchedCount, long lastWatchedTime, int flags) {
        if ((flags & 1) != 0) coinRewardCount = original.coinRewardCount;
        if ((flags & 2) != 0) watchDailyLimit = original.watchDailyLimit;
        if ((flags & 4) != 0) watchedCount = original.watchedCount;
        if ((flags & 8) != 0) lastWatchedTime = original.lastWatchedTime;
        return new AdSetting(coinRewardCount, watchDailyLimit, watchedCount, lastWatchedTime);
    }

    /**
     * Two settings are equal only when all four fields match; any other type, or null, returns
     * false.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdSetting)) return false;
        AdSetting that = (AdSetting) o;
        if (coinRewardCount != that.coinRewardCount) return false;
        if (watchDailyLimit != that.watchDailyLimit) return false;
        if (watchedCount != that.watchedCount) return false;
        return lastWatchedTime == that.lastWatchedTime;
    }

    /**
     * Combines the same four fields as equals with multiplier 31, so equal settings always hash
     * alike.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(coinRewardCount);
        result = 31 * result + Integer.hashCode(watchDailyLimit);
        result = 31 * result + Integer.hashCode(watchedCount);
        result = 31 * result + Long.hashCode(lastWatchedTime);
        return result;
    }

    @Override
    public final String toString() {
        return "AdSetting(coinRewardCount=" + coinRewardCount +
                ", watchDailyLimit=" + watchDailyLimit +
                ", watchedCount=" + watchedCount +
                ", lastWatchedTime=" + lastWatchedTime + ")";
    }
}
