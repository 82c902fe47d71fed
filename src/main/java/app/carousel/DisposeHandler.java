/*
 * Tears down what a Compose disposable effect set up, and the variant picks the cleanup. Variants
 * 0 and 1 stop a video engine held in a MutableState, release it asynchronously, then clear that
 * state. Any other variant detaches a MessageListener from the Analytics default group.
 */
package app.carousel;

import android.util.SparseArray;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import app.events.Analytics;
import app.paywall3.MessageListener;

import com.ss.ttvideoengine.TTVideoEngine;

public final class DisposeHandler implements DisposableEffectResult {
    public final int variant;
    public final Object target;

    public DisposeHandler(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0: {
                // Stop comes before releaseAsync so playback halts before the engine is handed off
                // for release; a null state skips both calls.
                MutableState mutableState = (MutableState) target;
                TTVideoEngine engine = (TTVideoEngine) mutableState.getValue();
                if (engine != null) {
                    engine.stop();
                }
                TTVideoEngine engineToRelease = (TTVideoEngine) mutableState.getValue();
                if (engineToRelease != null) {
                    engineToRelease.releaseAsync();
                }
                // Clearing the state last means later readers of this state find null instead of a
                // released engine.
                mutableState.setValue(null);
                return;
            }
            case 1: {
                MutableState mutableState = (MutableState) target;
                TTVideoEngine engine = (TTVideoEngine) mutableState.getValue();
                if (engine != null) {
                    engine.stop();
                }
                TTVideoEngine engineToRelease = (TTVideoEngine) mutableState.getValue();
                if (engineToRelease != null) {
                    engineToRelease.releaseAsync();
                }
                mutableState.setValue(null);
                return;
            }
            // Any variant other than 0 or 1 lands here, so target must be a MessageListener or the
            // cast throws ClassCastException.
            default:
                SparseArray sparseArray = Analytics.registry;
                Analytics.removeListener(Analytics.defaultGroup, (MessageListener) target);
                return;
        }
    }
}
