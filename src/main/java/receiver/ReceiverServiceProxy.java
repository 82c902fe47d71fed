/*
 * Client side of a binder interface. sendBundle writes the interface token, a 1 and the bundle
 * into a Parcel, sends it through the binder and returns the int in the reply.
 */
package receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy implementation of the ReceiverService
 */
public final class ReceiverServiceProxy implements ReceiverService {

    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public int sendBundle(Bundle bundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
            _data.writeInt(1);
            bundle.writeToParcel(_data, 0);
            // readException rethrows a remote exception. A null bundle throws NullPointerException
            // first, and both parcels are recycled in finally either way.
            binder.transact(1, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
