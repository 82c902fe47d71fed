/*
 * Receives callback transactions for a local implementation. onTransact checks the interface
 * token, unpacks the arguments in the order the proxy wrote them, and calls the abstract methods a
 * subclass supplies. asInterface gives callers a CustomTabsCallback for any Binder: the local
 * object itself when it lives in this process, or otherwise a proxy wrapping the binder.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.bumptech.glide.c;

public abstract class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * A null binder yields null. queryLocalInterface finds an object only when one registered
     * itself under DESCRIPTOR in this process, and calls on it then skip parceling.
     */
    public static CustomTabsCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
        if (iface != null && iface instanceof CustomTabsCallback) {
            return (CustomTabsCallback) iface;
        }
        CustomTabsCallbackProxy proxy = new CustomTabsCallbackProxy();
        proxy.remote = binder;
        return proxy;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user call codes carry the token. A mismatch makes enforceInterface throw, so a
        // transaction meant for another interface never reaches a handler.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(DESCRIPTOR);
        }
        // Answers a query for the interface name without dispatching to any handler.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        switch (code) {
            case ON_NAVIGATION_EVENT: {
                int nEvent = data.readInt();
                Uri uri = (Uri) c.b(data, Uri.CREATOR);
                boolean flag = data.readInt() != 0;
                Bundle metaData = (Bundle) c.b(data, Bundle.CREATOR);
                onNavigationEvent(nEvent, uri, flag, metaData);
                return true;
            }
            case ON_EXTRA_CALLBACK: {
                String cbName = data.readString();
                Bundle metaData = (Bundle) c.b(data, Bundle.CREATOR);
                onExtraCallback(cbName, metaData);
                return true;
            }
            case ON_NAVIGATION_EVENT_EXTRAS: {
                Bundle metaData = (Bundle) c.b(data, Bundle.CREATOR);
                onNavigationEventExtras(metaData);
                // The proxy sends this code two-way, so the stub writes a status that the proxy's
                // readException consumes.
                reply.writeNoException();
                return true;
            }
            case EXTRA_CALLBACK: {
                String cbName = data.readString();
                Bundle inputBundle = (Bundle) c.b(data, Bundle.CREATOR);
                Bundle outputBundle = extraCallback(cbName, inputBundle);
                reply.writeNoException();
                // The status comes first, then the Bundle written with the return-value flag,
                // which is the order the proxy reads them in.
                c.c(reply, outputBundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            // One-way codes such as this one bring no reply to fill, so these cases write nothing
            // back and simply return true.
            case ON_NAVIGATION_EVENT_NUMBER: {
                int nEvent = data.readInt();
                Bundle metaData = (Bundle) c.b(data, Bundle.CREATOR);
                onNavigationEventNumber(nEvent, metaData);
                return true;
            }
            case ON_WARMUP_COMPLETED: {
                Bundle metaData = (Bundle) c.b(data, Bundle.CREATOR);
                onWarmupCompleted(metaData);
                return true;
            }
            case ON_MESSAGE_CHANNEL_READY: {
                Bundle metaData = (Bundle) c.b(data, Bundle.CREATOR);
                onMessageChannelReady(metaData);
                return true;
            }
            case ON_POST_MESSAGE: {
                int messageNumber = data.readInt();
                int resultCode = data.readInt();
                Bundle metaData = (Bundle) c.b(data, Bundle.CREATOR);
                onPostMessage(messageNumber, resultCode, metaData);
                return true;
            }
            // Reads the five ints by position, in the same order the proxy writes them.
            case ON_ACTIVITY_RESIZED: {
                int height = data.readInt();
                int width = data.readInt();
                int left = data.readInt();
                int top = data.readInt();
                int right = data.readInt();
                Bundle metaData = (Bundle) c.b(data, Bundle.CREATOR);
                onActivityResized(height, width, left, top, right, metaData);
                return true;
            }
            case ON_POST_MESSAGE_EXTRAS: {
                Bundle metaData = (Bundle) c.b(data, Bundle.CREATOR);
                onPostMessageExtras(metaData);
                return true;
            }
            case ON_RELATIONSHIP_VALIDATION_RESULT: {
                String r = data.readString();
                Bundle metaData = (Bundle) c.b(data, Bundle.CREATOR);
                onRelationshipValidationResult(r, metaData);
                // Reached only when the handler returns normally, so the proxy's readException
                // then sees a clean status.
                reply.writeNoException();
                return true;
            }
            default:
                // Codes not listed here fall back to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
