/*
 * Binder interface with three calls: two return strings and one returns a flag. Stub.asInterface
 * returns the local object when the binder already implements this interface in-process, and
 * otherwise wraps the binder in Proxy. Each Proxy call writes an interface token into a pooled
 * Parcel, sends a transaction code, rethrows any exception the service wrote, reads the result and
 * recycles both Parcels. Stub.decode and Proxy.decodeToken map pairs of characters to bytes
 * through a character table, then undo a chained XOR to produce the descriptor and token strings.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    String getFirstString() throws RemoteException;

    String getSecondString () throws RemoteException;

    boolean isFlagEnabled() throws RemoteException;

    public abstract static class Stub extends Binder implements RemoteService {
        /**
         * Zero serves as the transact flags, which makes each call a blocking two-way transaction.
         * It is also the value isFlagEnabled compares against.
         */
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
            decode("", 79);
        }

        public static RemoteService asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy.
            if (binder == null) return null;

            // queryLocalInterface returns an object only for a binder living in this process; a
            // remote binder returns null and gets wrapped below.
            IInterface iInterface = binder.queryLocalInterface(decode("", 125));
            if (iInterface != null && iInterface instanceof RemoteService) {
                return (RemoteService) iInterface;
            }

            return new RemoteService.Stub.Proxy(binder);
        }

        // 按字符表把字符对还原为字节，再做链式异或解码
        private static String decode(String encoded, int key) {
            try {
                // Each byte takes two characters, so an odd trailing character is ignored.
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    int pos = i * 2;
                    // The first character's table position becomes the high four bits and the
                    // second's the low bits; for example, positions 3 and 10 give byte 0x3A.
                    int high = "".indexOf(chars[pos]) << 4;
                    bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                }
                // The mask is key XOR 0x67; for example, key 79 (0x4F) gives mask 0x28.
                byte mask = (byte) (key ^ 0x67);
                // Only the first byte is fixed with 0x56. Each later byte is XORed with the
                // already decoded previous byte and the mask, so decoding must run left to right.
                bytes[0] ^= 0x56;
                byte previous = bytes[0];
                for (int i = 1; i < length; i++) {
                    bytes[i] = (byte) (previous ^ bytes[i] ^ mask);
                    previous = bytes[i];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                // Any exception during decoding is printed and turns into an empty result instead
                // of propagating.
                e.printStackTrace();
                return "";
            }
        }

        private static class Proxy implements RemoteService {
            private IBinder remote;

            Proxy(IBinder binder) {
                remote = binder;
            }

            // 与 Stub.decode 相同的解码方式，使用不同的异或常量
            private static String decodeToken(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // Same scheme as Stub.decode, with 0x46 for the mask and 0x6b for the first
                    // byte; for example, key 116 (0x74) gives mask 0x32.
                    byte mask = (byte) (key ^ 0x46);
                    bytes[0] ^= 0x6b;
                    byte previous = bytes[0];
                    for (int i = 1; i < length; i++) {
                        bytes[i] = (byte) (previous ^ bytes[i] ^ mask);
                        previous = bytes[i];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getFirstString() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    // The receiving side checks this token, so it has to match the descriptor the
                    // service expects.
                    data.writeInterfaceToken(decodeToken("", 116));
                    // Transaction code 3 selects this call on the service side; codes 3, 4 and 1
                    // must stay in step with the receiving implementation.
                    remote.transact(3, data, reply, DEFAULT_VALUE);
                    // Rethrows an exception the service wrote into the reply before any result is
                    // read.
                    reply.readException();
                    result = reply.readString();

                } finally {
                    // Both Parcels come from a shared pool, so they are recycled in finally even
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getSecondString() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(decodeToken("", 19));
                    remote.transact(4, data, reply, DEFAULT_VALUE);
                    reply.readException();
                    result = reply.readString();

                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isFlagEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(decodeToken("", 29));
                    remote.transact(1, data, reply, DEFAULT_VALUE);
                    reply.readException();
                    // Any nonzero int reads as true; for example, 2 gives true and 0 gives false.
                    result = (reply.readInt() != DEFAULT_VALUE);

                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
