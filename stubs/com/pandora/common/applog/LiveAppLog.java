// Stand-in for the BytePlus SDK's live app-log holder (com.pandora.common.applog.LiveAppLog); the SDK
// and its log server are not served. See AppLogHolder.
package com.pandora.common.applog;

public final class LiveAppLog extends AppLogHolder {

    private static final LiveAppLog INSTANCE = new LiveAppLog();

    public static LiveAppLog getInstance() {
        return INSTANCE;
    }
}
