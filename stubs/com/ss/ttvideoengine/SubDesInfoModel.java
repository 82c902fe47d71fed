// Stand-in for the BytePlus video SDK's subtitle description (com.ss.ttvideoengine.
// SubDesInfoModel); the SDK is not served by the registry. It keeps the subtitle list the app
// passes as JSON ({"list": [{"sub_id", "language", "url", ...}]}) and finds a track by id.
package com.ss.ttvideoengine;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubDesInfoModel {

    private final JSONObject json;

    public SubDesInfoModel(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    /** Whether the list holds a track with this id. */
    public boolean hasSubtitle(int subId) {
        JSONArray list = json == null ? null : json.optJSONArray("list");
        if (list == null) return false;
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null && item.optInt("sub_id", -1) == subId) return true;
        }
        return false;
    }
}
