/*
 * Declares the Binder callback contract that a custom-tabs host calls back into, together with one
 * transaction code per method. The proxy and stub in this package both use these codes, so each
 * end agrees on which call a transaction carries.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CustomTabsCallback extends IInterface {
    /**
     * Replacing each '$' with '.' yields the dotted interface name. The proxy writes this token
     * and the stub enforces it, so changing it breaks every call.
     */
    String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');

    void onNavigationEvent(int navigationEvent, Uri url, boolean isSecure, Bundle extras) throws RemoteException;

    Bundle extraCallback(String callbackName, Bundle args) throws RemoteException;

    void onExtraCallback(String callbackName, Bundle bundleArguments) throws RemoteException;

    void onNavigationEventNumber(int id, Bundle extras) throws RemoteException;

    void onWarmupCompleted(Bundle bundleArguments) throws RemoteException;

    void onMessageChannelReady(Bundle bundleArguments) throws RemoteException;

    void onPostMessage(int messageType, int resultCode, Bundle bundleArguments) throws RemoteException;

    void onRelationshipValidationResult(String requestedRelation, Bundle requestOrigin) throws RemoteException;

    void onActivityResized(int height, int width, int top, int right, int bottom, Bundle bundleArguments) throws RemoteException;

    void onNavigationEventExtras(Bundle metaData) throws RemoteException;

    void onPostMessageExtras(Bundle metaData) throws RemoteException;

    /**
     * Each code must stay unique and inside the Binder user-call range. The stub enforces the
     * token only for codes in that range and dispatches on the exact value.
     */
    int ON_NAVIGATION_EVENT_NUMBER = 2;
    int ON_EXTRA_CALLBACK = 3;
    int ON_NAVIGATION_EVENT_EXTRAS = 4;
    int EXTRA_CALLBACK = 7;
    int ON_NAVIGATION_EVENT = 6;
    int ON_RELATIONSHIP_VALIDATION_RESULT = 5;
    int ON_WARMUP_COMPLETED = 9;
    int ON_MESSAGE_CHANNEL_READY = 11;
    int ON_POST_MESSAGE = 8;
    int ON_ACTIVITY_RESIZED = 10;
    int ON_POST_MESSAGE_EXTRAS = 12;
}
