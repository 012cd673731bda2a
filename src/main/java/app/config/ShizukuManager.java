/*
 * Keeps one Shizuku user service binding. bindUserService starts the bind and sets binding; the
 * connection callbacks clear binding, set or clear userService and call notifyAll; awaitService
 * waits on the same monitor. bindUserService must therefore run before resetFile can find a
 * service.
 */
package app.config;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import com.jx.jztoolpro.MyApplication;

import rikka.shizuku.Shizuku;

/**
 * 通过 Shizuku 的用户服务（ConfigUserService，运行在 Shizuku 进程）读写游戏配置文件。
 */
public final class ShizukuManager {
    /**
     * Double-checked locking; volatile makes the fully built instance visible to threads that skip
     * the lock.
     */
    public static volatile ShizukuManager instance;
    // 绑定成功后才有值
    public volatile IUserService userService;
    public Shizuku.UserServiceArgs serviceArgs;
    /**
     * Read and written under this object's monitor. It is true from the start of a bind until a
     * connection callback or a bind failure.
     */
    public boolean binding;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (ShizukuManager.this) {
                binding = false;
                // A dead or null binder leaves userService null but still ends the binding, so
                // waiters wake and get null.
                if (binder != null && binder.pingBinder()) {
                    userService = IUserService.Stub.asInterface(binder);
                }
                ShizukuManager.this.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (ShizukuManager.this) {
                binding = false;
                userService = null;
                ShizukuManager.this.notifyAll();
            }
        }
    };

    public static ShizukuManager getInstance() {
        if (instance == null) {
            synchronized (ShizukuManager.class) {
                if (instance == null) {
                    instance = new ShizukuManager();
                }
            }
        }
        return instance;
    }

    /**
     * 0 可用；1 未安装 Shizuku；2 Shizuku 未运行；3 Shizuku 版本过低；4 未授权
     */
    public int checkShizukuStatus(Context context) {
        if (!Shizuku.pingBinder()) {
            // With no binder, a launchable Shizuku package means installed but not running (2); no
            // package means not installed (1).
            return context.getPackageManager().getLaunchIntentForPackage("moe.shizuku.privileged.api") == null ? 1 : 2;
        }
        if (Shizuku.isPreV11()) {
            return 3;
        }
        return Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED ? 0 : 4;
    }

    public synchronized void bindUserService() {
        if (userService != null || binding) return;
        if (serviceArgs == null) {
            serviceArgs = new Shizuku.UserServiceArgs(new ComponentName(MyApplication.instance.getPackageName(), ConfigUserService.class.getName()))
                    .daemon(false)
                    .processNameSuffix("config")
                    .version(1);
        }
        binding = true;
        try {
            Shizuku.bindUserService(serviceArgs, connection);
        } catch (RuntimeException e) {
            // Shizuku 未运行或未授权
            binding = false;
            e.printStackTrace();
        }
    }

    /**
     * 清空（不存在则新建）游戏配置文件，写入或还原前调用；用户服务不可用时返回 false。
     */
    public boolean resetFile(String path) {
        // Does not start a bind itself; without an earlier bindUserService it gets whatever
        // userService holds, possibly null.
        IUserService service = awaitService();
        if (service == null) return false;
        try {
            return service.reset(path);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    // 后台线程里等正在进行的绑定完成（最多 5 秒）；主线程不等
    public synchronized IUserService awaitService() {
        long end = SystemClock.uptimeMillis() + 5000;
        // wait releases the monitor so the connection callbacks can enter. The remaining time is
        // recomputed on each pass, so spurious wakeups never stretch past 5 s; woken after 2 s
        // with no service, the next wait is about 3 s.
        while (userService == null && binding && Looper.myLooper() != Looper.getMainLooper()) {
            long left = end - SystemClock.uptimeMillis();
            if (left <= 0) break;
            try {
                wait(left);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns the current value, possibly null.
                Thread.currentThread().interrupt();
                break;
            }
        }
        return userService;
    }
}
