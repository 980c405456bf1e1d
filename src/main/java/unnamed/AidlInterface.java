/*
 * Binder interface skeleton. An abstract Binder-backed stub nests a proxy that wraps a remote
 * IBinder and returns it from asBinder. No transaction methods are declared.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface AidlInterface extends IInterface {

    public static abstract class AidlStub extends Binder implements AidlInterface {
        public static final int TRANSACTION_NONE = 0;

        static class AidlProxy implements AidlInterface {

            public IBinder remote;

            public AidlProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }


        }


    }
}
