/*
 * Declares a Binder interface whose abstract Stub base contains a Proxy that wraps a remote
 * IBinder and hands it back from asBinder; one transaction code is defined alongside.
 */
package ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IUpdateService extends IInterface {
    static abstract class Stub extends Binder implements IUpdateService {
    	public Stub() {
    	}
        
        public static final class Proxy implements IUpdateService {
        	
            public IBinder mRemote;

            public Proxy(IBinder binder) {
                mRemote = binder;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }
        }

        public static final int TRANSACTION_openBox = 0;
    }
}
