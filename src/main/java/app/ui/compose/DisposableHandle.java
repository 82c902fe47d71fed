/*
 * Dispose callback for a Compose DisposableEffect: when the effect leaves composition, dispose()
 * calls getLoader().dispose() on the NativeAdViewModel. $id selects a branch, but each branch
 * makes that same call, so every id behaves alike.
 */
package app.ui.compose;

import androidx.compose.runtime.DisposableEffectResult;

import app.ads.NativeAdViewModel;

public final class DisposableHandle implements DisposableEffectResult {
    public final int $id;
    public final NativeAdViewModel $nativeAdLoader;

    public DisposableHandle(NativeAdViewModel nativeAdViewModel, int i) {
        this.$id = i;
        this.$nativeAdLoader = nativeAdViewModel;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.$id) {
            case 0:
                this.$nativeAdLoader.getLoader().dispose();
                break;
            case 1:
                this.$nativeAdLoader.getLoader().dispose();
                break;
            default:
                this.$nativeAdLoader.getLoader().dispose();
                break;
        }
    }
}
