// Stand-in for the BytePlus video SDK's video reference constants (com.ss.ttvideoengine.model.
// VideoRef); the SDK is not served by the registry.
package com.ss.ttvideoengine.model;

public final class VideoRef {

    public static final int TYPE_VIDEO = 0;

    private VideoRef() {
    }
}
