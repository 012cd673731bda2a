/*
 * Binder plumbing for three file operations. Stub unpacks each transaction in the serving process
 * and calls its own methods; Proxy packs the arguments into a Parcel in the caller's process and
 * reads back a boolean. The two sides must agree on DESCRIPTOR, the codes and the field order.
 */
package app.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import rikka.shizuku.ShizukuApiConstants;

/**
 * 配置文件用户服务接口（Shizuku UserService）。没有 aidl 工具，按 aidl 生成代码的样子手写：
 * Stub 在 Shizuku 进程里执行，Proxy 在应用进程里把调用打包发过去。
 */
public interface IUserService extends IInterface {
    /**
     * Proxy writes this as the interface token and the Stub checks it with enforceInterface; a
     * mismatch makes the call fail with a SecurityException.
     */
    String DESCRIPTOR = "app.config.IUserService";
    int TRANSACTION_exists = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_write = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION + 2;
    // Shizuku 移除用户服务时发来的 destroy 调用
    int TRANSACTION_destroy = ShizukuApiConstants.USER_SERVICE_TRANSACTION_destroy;

    boolean exists(String path) throws RemoteException;

    // 覆盖写入整个文件
    boolean write(String path, String content) throws RemoteException;

    // 清空文件（不存在时新建空文件）
    boolean reset(String path) throws RemoteException;

    abstract class Stub extends Binder implements IUserService {
        public Stub() {
            // Registering itself under DESCRIPTOR is what lets queryLocalInterface find this
            // object when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IUserService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process the Stub is returned directly, with no parceling; otherwise a
            // Proxy wraps the remote binder.
            if (local instanceof IUserService) return (IUserService) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_destroy:
                    // Ends the serving process at once; nothing is written to the reply.
                    System.exit(0);
                    return true;
                case TRANSACTION_exists:
                    data.enforceInterface(DESCRIPTOR);
                    result = exists(data.readString());
                    break;
                case TRANSACTION_write:
                    data.enforceInterface(DESCRIPTOR);
                    result = write(data.readString(), data.readString());
                    break;
                case TRANSACTION_reset:
                    data.enforceInterface(DESCRIPTOR);
                    result = reset(data.readString());
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // Status comes first, then the result as 1 or 0, the order Proxy reads them with
            // readException and readInt.
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }
    }

    final class Proxy implements IUserService {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public boolean exists(String path) throws RemoteException {
            return call(TRANSACTION_exists, path, null);
        }

        @Override
        public boolean write(String path, String content) throws RemoteException {
            return call(TRANSACTION_write, path, content);
        }

        @Override
        public boolean reset(String path) throws RemoteException {
            return call(TRANSACTION_reset, path, null);
        }

        private boolean call(int code, String path, String content) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(path);
                // Only write carries content; exists and reset send the token and path alone,
                // matching what the Stub reads.
                if (code == TRANSACTION_write) data.writeString(content);
                // Flag 0 makes the call synchronous: the thread blocks until the service replies.
                remote.transact(code, data, reply, 0);
                // Rethrows an exception the service reported, before the result is read.
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                // Both parcels are returned to the pool in finally, including when transact or
                // readException throws.
                reply.recycle();
                data.recycle();
            }
        }
    }
}
