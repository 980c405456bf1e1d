/*
 * Defines a Binder IPC callback that carries MessageSnapshot objects. The stub receives
 * transaction 1, unparcels the snapshot and passes it to MessageSnapshotFlow. Proxy writes the
 * same layout and sends it without waiting for a reply. asInterface returns the local object when
 * the binder is in this process and a Proxy otherwise. Both sides must use the same descriptor
 * string and the same layout: an int flag followed by the parcel.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface FileDownloadCallback extends IInterface {
    void onMessage(MessageSnapshot messageSnapshot) throws RemoteException;

    abstract class FileDownloadCallbackStub extends Binder implements FileDownloadCallback {

        public FileDownloadCallbackStub() {
            // Registering under the descriptor lets queryLocalInterface in the same process return
            // this object directly.
            this.attachInterface(this, "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
        }

        public static FileDownloadCallback asInterface(IBinder binder) {
            if (null == binder) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                // A local binder that implements this interface is called directly with no
                // parceling; any other binder is wrapped so each call goes through transact.
                return localInterface != null && localInterface instanceof FileDownloadCallback ? (FileDownloadCallback) localInterface : new FileDownloadCallbackStub.Proxy(binder);
            }
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Throws SecurityException when the caller's interface token does not match,
                    // before any payload is read.
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    MessageSnapshot cbMessage;
                    //reader MessageSnapshot from data
                    if (0 != data.readInt()) {
                        //MessageSnapshot是Parcelable实现类
                        cbMessage = MessageSnapshot.CREATOR.createFromParcel(data);
                    } else {
                        // Flag 0 means the sender had a null snapshot; that null is still passed
                        // to inflow below.
                        cbMessage = null;
                    }
                    com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(cbMessage);
                    return true;
                // This value equals IBinder.INTERFACE_TRANSACTION; replying with the descriptor
                // lets a caller ask which interface the binder implements.
                case 1598968902:
                    reply.writeString("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        private static class Proxy implements FileDownloadCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onMessage(MessageSnapshot snapshot) throws RemoteException {
                // The transaction is sent with flag 1 (one-way) and a null reply, so onMessage
                // returns without waiting for the receiver.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    // Writes flag 1 followed by the snapshot, or 0 alone, matching exactly what
                    // onTransact reads back.
                    if (null != snapshot) {
                        //写入标识写入后面的snapshot对象不未空
                        data.writeInt(1);
                        //写入MessageSnapshot序列化
                        snapshot.writeToParcel(data, 0);
                    } else {
                        //写入标识写入的snapshot对象未空
                        data.writeInt(0);
                    }
                    //远程调用指定线程的onTransact方法
                    mRemote.transact(1, data, null, 1);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
