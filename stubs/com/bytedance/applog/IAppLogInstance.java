// Stand-in for the BytePlus SDK's app-log instance (com.bytedance.applog.IAppLogInstance); the SDK
// and its log server are not served. An instance is known by its app id and sends nothing.
package com.bytedance.applog;

public interface IAppLogInstance {

    String getAppId();
}
