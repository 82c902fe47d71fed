// Stand-in for the BytePlus video SDK's seek listener (com.ss.ttvideoengine.
// SeekCompletionListener); the SDK is not served by the registry.
package com.ss.ttvideoengine;

public interface SeekCompletionListener {

    void onCompletion(boolean success);
}
