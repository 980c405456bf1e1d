// Stand-in for the hidden platform AIDL com.android.internal.telephony.ITelephony (not in the public
// SDK), so the app compiles. On a device the platform's own class (boot class path, loaded first) is
// the one that runs; off a device there is no telephony service and endCall() ends nothing.
package com.android.internal.telephony;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITelephony extends IInterface {
    boolean endCall() throws RemoteException;

    abstract class Stub {
        public static ITelephony asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new ITelephony() {
                @Override
                public boolean endCall() {
                    return false;
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
