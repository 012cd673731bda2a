package device;

/*
 * STAND-IN for the Shizuku server on the device (the privileged process that the Shizuku app
 * starts), which can't run here. It is the binder that the real Shizuku API (dev.rikka.shizuku:api)
 * talks to: created by the tests (or the start), it is handed to the app the way the Shizuku app
 * hands it, through the app's rikka.shizuku.ShizukuProvider ("sendBinder"). It answers the
 * attach, the permission check and the permission request (granted unless a test says denied),
 * and runs the user service that the app binds (Shizuku.bindUserService: the class named by the
 * UserServiceArgs' component) in-process, so the app's own service writes real files. Nothing here
 * sends Shizuku's destroy transaction to a user service (its handler ends the process).
 *
 * Test API: new ShizukuServer(context); granted (the app already holds the permission), allow (the
 * user's answer to the next request; true by default); start() hands the binder to the app.
 */

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import moe.shizuku.api.BinderContainer;
import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuApplication;
import moe.shizuku.server.IShizukuService;
import moe.shizuku.server.IShizukuServiceConnection;
import rikka.shizuku.ShizukuApiConstants;

public final class ShizukuServer extends IShizukuService.Stub {
    /** Shizuku runs as the shell user. */
    static final int SHELL_UID = 2000;

    public final Context context;
    public volatile boolean granted;
    public volatile boolean allow = true;
    private IShizukuApplication application;
    /** Running user services by component class name. */
    private final Map<String, IBinder> services = new HashMap<>();

    public ShizukuServer(Context context) {
        this.context = context;
    }

    /** Hands this server's binder to the app, as the Shizuku app does when its server is up. */
    public void start() {
        Bundle extras = new Bundle();
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(this));
        context.getContentResolver().call(Uri.parse("content://" + context.getPackageName() + ".shizuku"),
                "sendBinder", null, extras);
    }

    @Override
    public void attachApplication(IShizukuApplication app, Bundle args) throws RemoteException {
        application = app;
        Bundle reply = new Bundle();
        reply.putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_UID, SHELL_UID);
        reply.putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_VERSION, ShizukuApiConstants.SERVER_VERSION);
        reply.putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_PATCH_VERSION, ShizukuApiConstants.SERVER_PATCH_VERSION);
        reply.putString(ShizukuApiConstants.BIND_APPLICATION_SERVER_SECONTEXT, "u:r:shell:s0");
        reply.putBoolean(ShizukuApiConstants.BIND_APPLICATION_PERMISSION_GRANTED, granted);
        reply.putBoolean(ShizukuApiConstants.BIND_APPLICATION_SHOULD_SHOW_REQUEST_PERMISSION_RATIONALE, false);
        app.bindApplication(reply);
    }

    @Override
    public void requestPermission(int requestCode) {
        // The user answers Shizuku's confirmation later; the answer reaches the app on a binder thread.
        new Thread(() -> {
            // No confirmation dialog is shown. The answer is the allow field, read when this
            // thread runs.
            granted = allow;
            Bundle reply = new Bundle();
            reply.putBoolean(ShizukuApiConstants.REQUEST_PERMISSION_REPLY_ALLOWED, granted);
            try {
                application.dispatchRequestPermissionResult(requestCode, reply);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }, "ShizukuServer").start();
    }

    @Override
    public boolean checkSelfPermission() {
        return granted;
    }

    @Override
    public int addUserService(IShizukuServiceConnection connection, Bundle args) throws RemoteException {
        if (!granted) {
            throw new SecurityException("Permission Denial: not granted");
        }
        ComponentName component = args.getParcelable(ShizukuApiConstants.USER_SERVICE_ARG_COMPONENT);
        IBinder service;
        synchronized (services) {
            service = services.get(component.getClassName());
            if (service == null) {
                try {
                    service = (IBinder) Class.forName(component.getClassName(), true, context.getClassLoader())
                            .getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("can't start user service " + component, e);
                }
                services.put(component.getClassName(), service);
            }
        }
        connection.connected(service);
        return 0;
    }

    @Override
    public int removeUserService(IShizukuServiceConnection connection, Bundle args) throws RemoteException {
        ComponentName component = args.getParcelable(ShizukuApiConstants.USER_SERVICE_ARG_COMPONENT);
        synchronized (services) {
            services.remove(component.getClassName());
        }
        connection.died();
        return 0;
    }

    @Override
    public int getVersion() {
        return ShizukuApiConstants.SERVER_VERSION;
    }

    @Override
    public int getUid() {
        return SHELL_UID;
    }

    @Override
    public int checkPermission(String permission) {
        // Every permission counts as granted (0) here, whatever is asked. The real server checks
        // it for the shell user.
        return 0;
    }

    @Override
    public String getSELinuxContext() {
        return "u:r:shell:s0";
    }

    @Override
    public boolean shouldShowRequestPermissionRationale() {
        return false;
    }

    // Not called by the app.
    @Override
    public IRemoteProcess newProcess(String[] cmd, String[] env, String dir) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSystemProperty(String name, String defaultValue) {
        // The name is ignored and the default always comes back. The real server reads the system
        // property.
        return defaultValue;
    }

    @Override
    public void setSystemProperty(String name, String value) {
        throw new UnsupportedOperationException();
    }

    /**
     * This does nothing here. The real server's exit stops the server process.
     */
    @Override
    public void exit() {
    }

    @Override
    public void attachUserService(IBinder binder, Bundle options) {
    }

    @Override
    public void dispatchPackageChanged(Intent intent) {
    }

    @Override
    public boolean isHidden(int uid) {
        return false;
    }

    @Override
    public void dispatchPermissionConfirmationResult(int requestUid, int requestPid, int requestCode, Bundle data) {
    }

    @Override
    public int getFlagsForUid(int uid, int mask) {
        return 0;
    }

    @Override
    public void updateFlagsForUid(int uid, int mask, int value) {
    }
}
