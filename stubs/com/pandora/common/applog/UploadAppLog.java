// Stand-in for the BytePlus SDK's upload app-log holder (com.pandora.common.applog.UploadAppLog); the SDK
// and its log server are not served. See AppLogHolder.
package com.pandora.common.applog;

public final class UploadAppLog extends AppLogHolder {

    private static final UploadAppLog INSTANCE = new UploadAppLog();

    public static UploadAppLog getInstance() {
        return INSTANCE;
    }
}
