// Stand-in for the BytePlus video SDK's log listener (com.ss.ttvideoengine.utils.
// TTVideoEngineLogListener); the SDK is not served by the registry.
package com.ss.ttvideoengine.utils;

public interface TTVideoEngineLogListener {

    void consoleLog(String logMessage);
}
