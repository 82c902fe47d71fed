/*
 * Immutable watch limit, watch count and availability flag for rewarded ads, with a masked
 * constructor and a check of remaining watches.
 */
package app.model2;

public final class SeriesAdSetting {
    public final int watchLimit;
    public final int watchedCount;
    public final boolean rewardedAdAvailable;

    public SeriesAdSetting(int watchLimit, int watchedCount, boolean rewardedAdAvailable) {
        this.watchLimit = watchLimit;
        this.watchedCount = watchedCount;
        this.rewardedAdAvailable = rewardedAdAvailable;
    }

    /**
     * Bit 1 of i zeroes watchLimit, bit 2 zeroes watchedCount, and the flag is always true; e.g. i
     * 3 gives (0, 0, true).
     */
    public SeriesAdSetting(int watchLimit, int watchedCount, int i) {
        this((i & 1) != 0 ? 0 : watchLimit, (i & 2) != 0 ? 0 : watchedCount, true);
    }

    /**
     * True only while watchedCount is below watchLimit and rewardedAdAvailable is set; e.g. limit
     * 3 with watched 2 gives true, watched 3 gives false.
     */
    public final boolean isLimitReached() {
        return watchedCount < watchLimit && rewardedAdAvailable;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SeriesAdSetting)) return false;
        SeriesAdSetting that = (SeriesAdSetting) o;
        return watchLimit == that.watchLimit &&
                watchedCount == that.watchedCount &&
                rewardedAdAvailable == that.rewardedAdAvailable;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(watchLimit);
        result = 31 * result + Integer.hashCode(watchedCount);
        result = 31 * result + Boolean.hashCode(rewardedAdAvailable);
        return result;
    }

    /**
     * The output is labelled SeriesBasedAdSetting(, not the class name.
     */
    @Override
    public final String toString() {
        return "SeriesBasedAdSetting(watchLimit=" + watchLimit +
                ", watchedCount=" + watchedCount +
                ", rewardedAdAvailable=" + rewardedAdAvailable + ")";
    }
}
