// Stand-in for the BytePlus video SDK's subtitle callback (com.ss.ttvideoengine.
// SubInfoSimpleCallBack); the SDK is not served by the registry. The player stand-in reports a
// subtitle track switch through onSubSwitchCompleted; it renders no cues, so onSubInfoCallback
// (a cue as JSON) comes only from whoever holds a cue to report.
package com.ss.ttvideoengine;

public abstract class SubInfoSimpleCallBack {

    public void onSubInfoCallback(int code, String info) {
    }

    /** success is 1 when the track was switched, 0 otherwise. */
    public void onSubSwitchCompleted(int success, int subId) {
    }
}
