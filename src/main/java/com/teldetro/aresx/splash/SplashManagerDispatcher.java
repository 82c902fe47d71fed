/*
 * Adapts two static AresXSplashManager callbacks to Kotlin's Function1, so one class can serve
 * both, with kind choosing the target at construction.
 */
package com.teldetro.aresx.splash;

import android.app.Activity;

import com.teldetro.aresx.core.paywall.UserTrackingData;

import kotlin.jvm.functions.Function1;

public final class SplashManagerDispatcher implements Function1 {
    // Selects which manager callback this instance forwards to.
    public final int kind;
    public final AresXSplashManager manager;

    public SplashManagerDispatcher(AresXSplashManager aresXSplashManager, int i) {
        this.kind = i;
        this.manager = aresXSplashManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 treats the argument as an Activity for initPayWallClientOn. Any other value, such
        // as 1 or -5, treats it as UserTrackingData for applyTrackingData. A wrong argument type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AresXSplashManager.initPayWallClientOn(this.manager, (Activity) obj);
            default:
                return AresXSplashManager.applyTrackingData(this.manager, (UserTrackingData) obj);
        }
    }
}
