/*
 * Immutable value of a coin reward and watch-ad right counts, compared, hashed and printed field
 * by field.
 */
package app.model2;

public final class GainCoinSetting {
    public final int reward;
    public final int usedTotalRight;
    public final int usedSeriesRight;
    public final int totalRightToWatchAd;
    public final int seriesRightToWatchAd;

    /**
     * Fields are stored as given; nothing checks ranges, so negative counts are kept.
     */
    public GainCoinSetting(int reward, int usedTotalRight, int usedSeriesRight, int totalRightToWatchAd, int seriesRightToWatchAd) {
        this.reward = reward;
        this.usedTotalRight = usedTotalRight;
        this.usedSeriesRight = usedSeriesRight;
        this.totalRightToWatchAd = totalRightToWatchAd;
        this.seriesRightToWatchAd = seriesRightToWatchAd;
    }

    /**
     * Compares all five ints; any other type, or null, is unequal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GainCoinSetting)) return false;
        GainCoinSetting that = (GainCoinSetting) o;
        return reward == that.reward &&
                usedTotalRight == that.usedTotalRight &&
                usedSeriesRight == that.usedSeriesRight &&
                totalRightToWatchAd == that.totalRightToWatchAd &&
                seriesRightToWatchAd == that.seriesRightToWatchAd;
    }

    /**
     * 31-based hash over the equals fields in declaration order; e.g. reward 1 with every other
     * field 0 gives 31^4 = 923521.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(reward);
        result = 31 * result + Integer.hashCode(usedTotalRight);
        result = 31 * result + Integer.hashCode(usedSeriesRight);
        result = 31 * result + Integer.hashCode(totalRightToWatchAd);
        result = 31 * result + Integer.hashCode(seriesRightToWatchAd);
        return result;
    }

    /**
     * The text is labelled GainCoin(, not the class name, followed by each field as name=value.
     */
    @Override
    public final String toString() {
        return "GainCoin(reward=" + reward +
                ", usedTotalRight=" + usedTotalRight +
                ", usedSeriesRight=" + usedSeriesRight +
                ", totalRightToWatchAd=" + totalRightToWatchAd +
                ", seriesRightToWatchAd=" + seriesRightToWatchAd + ")";
    }
}
