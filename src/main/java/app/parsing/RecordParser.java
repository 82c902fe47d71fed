/*
 * Contract for turning one JSON record into a TrackPoint, letting JSONException reach the caller.
 */
package app.parsing;

import org.json.JSONException;
import org.json.JSONObject;

import vellarex.ShortenHelper;

public interface RecordParser {
    TrackPoint parse(ShortenHelper helper, JSONObject record) throws JSONException;
}
