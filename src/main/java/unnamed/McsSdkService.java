/*
 * Binder interface in the AIDL pattern with a single call, sendBundle, that delivers a Bundle to a
 * service under the com.mcs.aidl.IMcsSdkService descriptor. Stub.asInterface returns the local
 * object when the binder lives in this process, and otherwise wraps the binder in a Proxy. The
 * Proxy writes the Bundle into a Parcel and sends it with transact.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    void sendBundle(Bundle bundle) throws RemoteException;

    public abstract class Stub extends Binder implements McsSdkService {
        public static final int INTERFACE_VERSION;

        static {
            INTERFACE_VERSION = 0;
        }

        public static McsSdkService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
                // A same-process binder whose local interface is a McsSdkService is returned
                // directly, which avoids parceling; any other binder gets a Proxy.
                return (McsSdkService) (localInterface != null && localInterface instanceof McsSdkService ? (McsSdkService) localInterface : new McsSdkService.Stub.Proxy(binder));
            }
        }

        private static class Proxy implements McsSdkService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void sendBundle(Bundle bundle) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even if transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // The 1 written first marks a non-null Bundle ahead of its contents. The
                    // bundle itself must not be null, because writeToParcel is called on it
                    // directly.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    // Transaction code 1 is the code this proxy sends for sendBundle.
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int version = McsSdkService.Stub.INTERFACE_VERSION;
                    }
                    // readException rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
