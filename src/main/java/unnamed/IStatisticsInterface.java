/*
 * Binder interface for reading a statistics id, key and extra string, plus an enabled flag, from a
 * service. Stub.asInterface returns the local implementation when the binder lives in the same
 * process; otherwise it wraps the binder in Proxy2. Each Proxy2 call writes an interface token
 * into a Parcel and transacts with its own fixed code. It then reads a possible remote exception
 * followed by the reply value.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @desc : 统计接口
 */
public interface IStatisticsInterface extends IInterface {

    String fetchStatisticsId() throws RemoteException;

    String fetchStatisticsKey() throws RemoteException;

    String fetchStatisticsExtra() throws RemoteException;

    boolean isStatisticsEnabled() throws RemoteException;


    public abstract static class Stub extends Binder implements IStatisticsInterface {
        public static final int DEFAULT_CODE;

        static {
            DEFAULT_CODE = 0;
            decodeString("", 44);
        }

        /**
         * Casts an IBinder into this interface, creating a proxy if needed.
         */
        public static IStatisticsInterface asInterface(IBinder binder) {
            // A null binder gives a null interface rather than a proxy.
            if ((binder == null)) {
                return null;
            }
            // queryLocalInterface returns the object registered under this descriptor only when
            // the service runs in the same process.
            IInterface localInterface = binder.queryLocalInterface(decodeString("", 109));
            if (((localInterface != null) && (localInterface instanceof IStatisticsInterface))) {
                return ((IStatisticsInterface) localInterface);
            }
            // A remote binder, or a local object of another type, is wrapped in a proxy that
            // marshals every call.
            return new Stub.Proxy2(binder);
        }

        /**
         * Turns each pair of hex characters into one byte, then XORs the first byte with 0x6c.
         * Each later byte is XORed with the previous output byte and with key ^ 0x17; for key 44
         * that mask is 59. Any exception is printed and an empty string is returned.
         */
        private static String decodeString(String encoded, int key) {
            try {
                int len = encoded.length() / 2;
                char[] hexChars = encoded.toCharArray();
                byte[] decoded = new byte[len];
                for (int i = 0; i < len; i++) {
                    decoded[i] = (byte) (("").indexOf(hexChars[i * 2]) << 4 | ("").indexOf(hexChars[i * 2 + 1]));
                }
                key = key ^ 0x17;
                decoded[0] = (byte) (decoded[0] ^ 0x6c);
                byte xor = decoded[0];
                for (int i = 1; i < len; i++) {
                    xor = (byte) (decoded[i] ^ xor ^ key);
                    decoded[i] = xor;
                }
                return new String(decoded, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }


        private static class Proxy2 implements IStatisticsInterface {
            private IBinder remote;


            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Uses the same scheme as Stub.decodeString but with different constants: the first
             * byte is XORed with 0x3f and the chain mask is key ^ 9. For key 38 that mask is 47.
             */
            private static String decodeString(String encoded, int key) {
                try {
                    int len = encoded.length() / 2;
                    char[] hexChars = encoded.toCharArray();
                    byte[] decoded = new byte[len];
                    for (int i = 0; i < len; i++) {
                        decoded[i] = (byte) (("").indexOf(hexChars[i * 2]) << 4 | ("").indexOf(hexChars[i * 2 + 1]));
                    }
                    key = key ^ 9;
                    decoded[0] = (byte) (decoded[0] ^ 0x3f);
                    byte xor = decoded[0];
                    for (int i = 1; i < len; i++) {
                        xor = (byte) (decoded[i] ^ xor ^ key);
                        decoded[i] = xor;
                    }
                    return new String(decoded, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }


            public IBinder asBinder() {
                return remote;
            }


            /**
             * Uses transaction code 5. readException rethrows any exception the service wrote into
             * the reply before the string is read.
             */
            public String fetchStatisticsId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeString("", 38));
                    boolean _status = remote.transact(5, _data, _reply, 0);
                    if (!_status) {
                        int defaultCode = IStatisticsInterface.Stub.DEFAULT_CODE;
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // The reply and request parcels are recycled in finally, so they return to the
                    // pool even when the transaction throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }


            /**
             * Uses transaction code 4 and otherwise follows the same order as fetchStatisticsId.
             */
            public String fetchStatisticsKey() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeString("", 77));
                    boolean _status = remote.transact(4, _data, _reply, 0);
                    if (!_status) {
                        int defaultCode = IStatisticsInterface.Stub.DEFAULT_CODE;
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String fetchStatisticsExtra() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeString("", 92));
                    boolean _status = remote.transact(3, _data, _reply, 0);
                    if (!_status) {
                        int defaultCode = IStatisticsInterface.Stub.DEFAULT_CODE;
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }


            /**
             * Uses transaction code 1.
             */
            public boolean isStatisticsEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(decodeString("", 102));
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    if (!_status) {
                        int defaultCode = IStatisticsInterface.Stub.DEFAULT_CODE;
                    }
                    _reply.readException();
                    // The flag arrives as an int, and any nonzero value is read as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }
    }
}
