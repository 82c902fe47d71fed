// Stand-in for the BytePlus video SDK's error (com.ss.ttvideoengine.utils.Error); the SDK is not
// served by the registry. The player and the downloader stand-ins report their failures with it.
package com.ss.ttvideoengine.utils;

public class Error {

    public final int code;
    public final int internalCode;
    public final String description;

    public Error(int code, String description) {
        this.code = code;
        this.internalCode = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", description='" + description + "'}";
    }
}
