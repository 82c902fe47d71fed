// Stand-in for the BytePlus video SDK's VOD entry class (com.pandora.vod.VodSDK); the SDK is not
// served by the registry. The app looks its init methods up by reflection and skips them when they
// are missing, as they are here: the player stand-in needs no set-up.
package com.pandora.vod;

public final class VodSDK {

    private VodSDK() {
    }
}
