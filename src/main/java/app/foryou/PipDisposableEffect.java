/*
 * Runs when a disposable effect leaves composition: each kind releases the player's engines and
 * clears the secure and keep-screen-on flags on the host window, and any kind other than 0 also
 * resets PipManager's active and premium flags, clears its change callback and, on API 26 and
 * above, turns off automatic picture-in-picture entry for a MainActivity host.
 */
package app.foryou;

import abbasi.android.filelogger.FileLogger;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectResult;

import app.player.PlayerEvent;
import app.player.PlayerWrapper;

import dev.shorten.ui.presentation.activity.main.MainActivity;

import pip.PipManager;

public final class PipDisposableEffect implements DisposableEffectResult {
    public final int kind;
    public final Object playerState;

    public final Activity activity;

    public PipDisposableEffect(Object playerState, Activity activity, int kind) {
        this.kind = kind;
        this.playerState = playerState;
        this.activity = activity;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((PlayerWrapper)this.playerState).releaseEngines(true);
                Activity currentActivity = this.activity;
                Window window;
                // activity and its window may both be null; each is checked before clearFlags so
                // disposal carries on without them.
                if (currentActivity != null) {
                    window = currentActivity.getWindow();
                    if (window != null) {
                        // FLAG_SECURE
                        window.clearFlags(8192);
                    }
                }

                // The window is fetched again rather than reused; clearing 128 lets the screen
                // turn off once the player is gone.
                if (currentActivity != null) {
                    window = currentActivity.getWindow();
                    if (window != null) {
                        // FLAG_KEEP_SCREEN_ON
                        window.clearFlags(128);
                    }
                }
                break;
            default:
                Log.d("PlayerScreen", "PiP: PlayerScreen disposed, setting isPlayerActive=false");
                ((PlayerWrapper)this.playerState).releaseEngines(true);
                Activity hostActivity = this.activity;
                Window hostWindow;
                if (hostActivity != null) {
                    hostWindow = hostActivity.getWindow();
                    if (hostWindow != null) {
                        // FLAG_SECURE
                        hostWindow.clearFlags(8192);
                    }
                }

                if (hostActivity != null) {
                    hostWindow = hostActivity.getWindow();
                    if (hostWindow != null) {
                        // FLAG_KEEP_SCREEN_ON
                        hostWindow.clearFlags(128);
                    }
                }

                // PipManager is a shared singleton, so these resets are seen by every later reader
                // until something sets them again.
                PipManager.INSTANCE.setPlayerActive(false);
                PipManager.INSTANCE.setPremium(false);
                FileLogger.INSTANCE.d("PipManager", "onAction " + "cleared");
                // Clearing the static callback stops later PiP changes from reaching this disposed
                // screen.
                PipManager.onPipChanged = null;
                if (Build.VERSION.SDK_INT >= 26) {
                    MainActivity mainActivity = null;
                    // Only a MainActivity host is updated; any other activity, or null, skips the
                    // call.
                    mainActivity = hostActivity instanceof MainActivity ? (MainActivity)hostActivity : null;
                    if (mainActivity != null) {
                        MainActivity.Companion.setupAutoEnterPip(mainActivity, false);
                    }
                }
        }

    }
}
