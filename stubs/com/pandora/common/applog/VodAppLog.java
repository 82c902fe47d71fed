// Stand-in for the BytePlus SDK's vod app-log holder (com.pandora.common.applog.VodAppLog); the SDK
// and its log server are not served. See AppLogHolder.
package com.pandora.common.applog;

public final class VodAppLog extends AppLogHolder {

    private static final VodAppLog INSTANCE = new VodAppLog();

    public static VodAppLog getInstance() {
        return INSTANCE;
    }
}
