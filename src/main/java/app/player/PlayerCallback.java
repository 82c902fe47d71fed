/*
 * Logs video engine lifecycle callbacks for PlayerWrapper under the PlayerWrapper tag. kind
 * selects the wording: 0 marks the initial playback path, and any other value the offline path,
 * whose messages carry a playOffline prefix.
 */
package app.player;

import android.util.Log;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;

public final class PlayerCallback implements VideoEngineCallback {
    public final int kind;
    public final PlayerWrapper owner;

    /**
     * Any kind other than 0 is treated as the offline case, so for example 1 and 2 log
     * identically.
     */
    public PlayerCallback(PlayerWrapper owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // com.ss.ttvideoengine.VideoEngineCallback
    public final void onError(com.ss.ttvideoengine.utils.Error error) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // A null error is logged as code=null msg=null instead of throwing.
                Integer code = error != null ? Integer.valueOf(error.code) : null;
                String description = error != null ? error.description : null;
                Log.e("PlayerWrapper", "onError: code=" + code + " msg=" + description);
                break;
            default:
                Integer offlineCode = error != null ? Integer.valueOf(error.code) : null;
                String offlineDescription = error != null ? error.description : null;
                Log.e("PlayerWrapper", "playOffline onError: code=" + offlineCode + " msg=" + offlineDescription);
                break;
        }
    }

    @Override // com.ss.ttvideoengine.VideoEngineCallback
    public final void onPrepared(TTVideoEngine engine) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Both branches only log; preparation changes no owner state here.
                Log.i("PlayerWrapper", "onPrepared (initial callback)");
                break;
            default:
                Log.i("PlayerWrapper", "playOffline onPrepared");
                break;
        }
    }

    @Override // com.ss.ttvideoengine.VideoEngineCallback
    public final void onReadyForDisplay(TTVideoEngine engine) {
        int kind = this.kind;
        PlayerWrapper playerWrapper = this.owner;
        switch (kind) {
            case 0:
                Log.i("PlayerWrapper", "onReadyForDisplay");
                playerWrapper.getClass();
                break;
            default:
                Log.i("PlayerWrapper", "playOffline onReadyForDisplay");
                playerWrapper.getClass();
                break;
        }
    }
}
