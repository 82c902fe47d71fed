/*
 * Publishes subtitle info from the video engine into a MutableState: the info field of the JSON
 * payload, or null when the engine passes no payload.
 */
package app.player;

import androidx.compose.runtime.MutableState;

import com.ss.ttvideoengine.SubInfoSimpleCallBack;

import org.json.JSONObject;

public final class SubInfoCallback extends SubInfoSimpleCallBack {
    public final MutableState state;

    public SubInfoCallback(MutableState state) {
        super();
        this.state = state;
    }

    @Override // com.ss.ttvideoengine.SubInfoSimpleCallBack
    public final void onSubInfoCallback(int code, String json) {
        if (json == null) {
            this.state.setValue(null);
            return;
        }
        try {
            // optString gives an empty string when info is absent, while unparseable JSON is
            // printed and leaves the state unchanged.
            this.state.setValue(new JSONObject(json).optString("info"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
