/*
 * Declares a Binder interface with three remote calls that each take and return a string, plus the
 * client-side plumbing. asInterface hands back the in-process implementation when the binder has
 * one registered for the stub's descriptor; otherwise it wraps the binder in RemoteStringProxy.
 * The proxy packs an interface token and the input into a Parcel, sends it with transaction code
 * 2, 3 or 4, then reads either a remote exception or the result string. Descriptor strings are
 * produced at runtime by each class's own decryptString.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 定义可远程调用的字符串服务接口，通过 {@link RemoteStringStub} 提供 Binder 实现。
 */
public interface RemoteStringService extends IInterface {

    /**
     * 第一个远程方法，结果由远程进程返回。
     *
     * @param input 输入字符串
     * @return 处理结果
     */
    String resolveFirst(String input) throws RemoteException;

    /**
     * 第二个远程方法，结果由远程进程返回。
     *
     * @param input 输入字符串
     * @return 处理结果
     */
    String resolveSecond(String input) throws RemoteException;

    /**
     * 第三个远程方法，结果由远程进程返回。
     *
     * @param input 输入字符串
     * @return 处理结果
     */
    String resolveThird(String input) throws RemoteException;

    /**
     * Binder 服务端基类。
     */
    abstract class RemoteStringStub extends Binder implements RemoteStringService {

        public static final int NO_FLAGS;

        static {
            NO_FLAGS = 0;
            decryptString("", 104);
        }

        /**
         * A null binder gives null. Checking the local interface first lets same-process callers
         * skip marshalling; any other binder gets a new proxy.
         */
        public static RemoteStringService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface localInterface = binder.queryLocalInterface(decryptString("", 107));
            if (localInterface != null && localInterface instanceof RemoteStringService) {
                return (RemoteStringService) localInterface;
            }

            return new RemoteStringProxy(binder);
        }

        // 还原混淆后的字符串
        private static String decryptString(String encoded, int key) {
            try {
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int index = 0; index < length; index++) {
                    int pos = index * 2;
                    int high = "".indexOf(chars[pos]) << 4;
                    bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                }
                byte mask = (byte) (key ^ 0xe);
                bytes[0] ^= 0x3b;
                byte previous = bytes[0];
                // Each step uses the byte already decoded just before it, so the loop has to run
                // in order from index 1.
                for (int index = 1; index < length; index++) {
                    bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                    previous = bytes[index];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Client side for a remote binder: every method performs a blocking transact with flags 0
         * and waits for the reply.
         */
        private static class RemoteStringProxy implements RemoteStringService {
            private IBinder mRemote;

            RemoteStringProxy(IBinder remote) {
                mRemote = remote;
            }

            // 还原混淆后的字符串
            private static String decryptString(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) (key ^ 0x56);
                    bytes[0] ^= 0x68;
                    byte previous = bytes[0];
                    for (int index = 1; index < length; index++) {
                        bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                        previous = bytes[index];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the binder given to the constructor, as IInterface requires.
                return mRemote;
            }

            @Override
            public String resolveFirst(String input) throws RemoteException {
                // Both parcels come from the Parcel pool and are recycled in the finally block, so
                // they are returned even when transact or readException throws.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                String result;
                try {
                    // The token must precede the arguments so the receiving side can check which
                    // interface the call is for before reading the input.
                    data.writeInterfaceToken(decryptString("", 13));

                    data.writeString(input); // 参数

                    // Code 2 selects this method on the remote side; resolveSecond and
                    // resolveThird use 3 and 4, so these numbers must match the receiving
                    // implementation. A false return is not treated as an error here.
                    if (!mRemote.transact(2, data, reply, 0)) { // 远程调用
                        int ignored = RemoteStringStub.NO_FLAGS;
                    }

                    // Rethrows any exception the remote side wrote into the reply. It must come
                    // before readString because the reply holds the exception status first.
                    reply.readException();

                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public String resolveSecond(String input) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(decryptString("", 17));

                    data.writeString(input); // 参数

                    // Same layout as resolveFirst, with transaction code 3.
                    if (!mRemote.transact(3, data, reply, 0)) { // 远程调用
                        int ignored = RemoteStringStub.NO_FLAGS;
                    }

                    reply.readException();

                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public String resolveThird(String input) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(decryptString("", 67));

                    data.writeString(input); // 参数

                    // Same layout as resolveFirst, with transaction code 4.
                    if (!mRemote.transact(4, data, reply, 0)) { // 远程调用
                        int ignored = RemoteStringStub.NO_FLAGS;
                    }

                    reply.readException();

                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
