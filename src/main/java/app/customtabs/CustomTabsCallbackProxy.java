/*
 * Sends each callback to a remote Binder: the arguments are packed into a Parcel and passed to
 * transact with the method's code from the interface. The caller must set the public remote field
 * first, as asInterface in the stub does, or transact fails on null. Most methods are one-way and
 * return once the transaction is queued. extraCallback, onRelationshipValidationResult and
 * onNavigationEventExtras instead wait for a reply and rethrow any exception the remote side
 * recorded.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bumptech.glide.c;

public final class CustomTabsCallbackProxy implements CustomTabsCallback {
    /**
     * Target of every transact call; it is null straight after construction until a caller assigns
     * it.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void onNavigationEvent(int event, Uri data, boolean flag, Bundle extraData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(event);
            c.c(_data, data, 0);
            _data.writeInt(flag ? 1 : 0);
            c.c(_data, extraData, 0);
            // FLAG_ONEWAY with a null reply parcel means the call does not block and the
            // receiver's exceptions are not reported back here.
            remote.transact(ON_NAVIGATION_EVENT, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws a
            // RemoteException.
            _data.recycle();
        }
    }

    @Override
    public final void onExtraCallback(String callbackName, Bundle args) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(callbackName);
            c.c(_data, args, 0);
            remote.transact(ON_EXTRA_CALLBACK, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public final Bundle extraCallback(String callbackName, Bundle args) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(callbackName);
            c.c(_data, args, 0);
            remote.transact(EXTRA_CALLBACK, _data, _reply, 0);
            // Must run before the Bundle is read, because the status sits ahead of it in the
            // reply; it rethrows an exception recorded by the remote side.
            _reply.readException();
            return (Bundle) c.b(_reply, Bundle.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public CustomTabsCallbackProxy() {
    }

    @Override
    public final void onNavigationEventNumber(int id, Bundle extraData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(id);
            c.c(_data, extraData, 0);
            remote.transact(ON_NAVIGATION_EVENT_NUMBER, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public final void onWarmupCompleted(Bundle extraData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            c.c(_data, extraData, 0);
            remote.transact(ON_WARMUP_COMPLETED, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public final void onMessageChannelReady(Bundle extraData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            c.c(_data, extraData, 0);
            remote.transact(ON_MESSAGE_CHANNEL_READY, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public final void onPostMessage(int id, int size, Bundle extraData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(id);
            _data.writeInt(size);
            c.c(_data, extraData, 0);
            remote.transact(ON_POST_MESSAGE, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public final void onRelationshipValidationResult(String origin, Bundle result) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(origin);
            c.c(_data, result, 0);
            // Unlike most notifications this one is synchronous: the caller blocks until the stub
            // has run the handler and written its no-exception status.
            remote.transact(ON_RELATIONSHIP_VALIDATION_RESULT, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void onActivityResized(int height, int width, int left, int top, int right, Bundle extraData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(height);
            _data.writeInt(width);
            _data.writeInt(left);
            _data.writeInt(top);
            _data.writeInt(right);
            c.c(_data, extraData, 0);
            remote.transact(ON_ACTIVITY_RESIZED, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public final void onNavigationEventExtras(Bundle reasons) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            c.c(_data, reasons, 0);
            // Also synchronous, so readException surfaces any exception status the receiving side
            // wrote.
            remote.transact(ON_NAVIGATION_EVENT_EXTRAS, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void onPostMessageExtras(Bundle reason) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            c.c(_data, reason, 0);
            remote.transact(ON_POST_MESSAGE_EXTRAS, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
            _data.recycle();
        }
    }
}
