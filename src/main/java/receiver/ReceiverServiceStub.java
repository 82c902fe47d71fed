/*
 * Turns an IBinder into a ReceiverService. A binder from this process returns its local object;
 * any other binder is wrapped in a ReceiverServiceProxy.
 */
package receiver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements ReceiverService {

    public static ReceiverService asInterface(IBinder binder) {
        // This descriptor must match the interface token that ReceiverServiceProxy writes.
        IInterface interface_ = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
        if (interface_ != null && interface_ instanceof ReceiverService) {
            return (ReceiverService) interface_;
        } else {
            ReceiverServiceProxy proxy = new ReceiverServiceProxy();
            proxy.binder = binder;
            return proxy;
        }
    }
}
