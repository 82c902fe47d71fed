// Stand-in for the BytePlus video SDK's resolutions (com.ss.ttvideoengine.Resolution); the SDK is
// not served by the registry. The four the app maps to its qualities, lowest first.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoRef;

public enum Resolution {
    Standard("360p"),
    High("480p"),
    SuperHigh("720p"),
    ExtremelyHigh("1080p");

    private final String definition;

    Resolution(String definition) {
        this.definition = definition;
    }

    public static Resolution[] getAllResolutions() {
        return values();
    }

    /** The definition name, such as "720p", for VideoRef.TYPE_VIDEO; the enum name otherwise. */
    public String toString(int type) {
        return type == VideoRef.TYPE_VIDEO ? definition : name();
    }

    /** The resolution whose definition is the given name ("720p"), or null. */
    public static Resolution forDefinition(String definition) {
        for (Resolution resolution : values()) {
            if (resolution.definition.equalsIgnoreCase(definition) || resolution.name().equalsIgnoreCase(definition)) {
                return resolution;
            }
        }
        return null;
    }
}
