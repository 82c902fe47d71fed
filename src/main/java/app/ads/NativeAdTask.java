/*
 * Defers one of two static LevelPlayNativeAd calls on a fixed ad and ad info until something runs
 * it. run() picks the call from action, and all three fields are set once in the constructor.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdTask implements Runnable {

    public final int action;
    public final @NonNull LevelPlayNativeAd ad;
    public final @NonNull AdInfo info;

    public NativeAdTask(final @NonNull LevelPlayNativeAd ad, final @NonNull AdInfo info, final int action) {
        this.action = action;
        this.ad = ad;
        this.info = info;
    }

    @Override
    public final void run() {

        switch (this.action) {

            case 0:
                LevelPlayNativeAd.d(this.ad, this.info);
                return;

            // Every action except 0, negative values included, goes to f.
            default:
                LevelPlayNativeAd.f(this.ad, this.info);
                return;
        }
    }
}
