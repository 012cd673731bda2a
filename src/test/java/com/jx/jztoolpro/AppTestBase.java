package com.jx.jztoolpro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Base of the app's tests: one server replacement per JVM (APPInfo reads its address once), reset
 * before each test with the app's process-wide state, as a fresh process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per JVM. Its address has to be in the system property before APPInfo reads
        // it, so a second server would never be used.
        if (server == null) {
            server = new AppServer();
            System.setProperty("jztoolpro.server", server.start());
        }
    }

    @Before
    public void freshProcess() {
        // Static singletons outlive a test in the same JVM. Clearing them makes the next
        // getInstance build again from the current preferences.
        server.reset();
        session.UserState.instance = null;
        // Keeps the stored m_id, or "test-device" by default, so signed requests always carry a
        // device id.
        session.UserState.getInstance().mId = MyApplication.instance.getUserDataPreferences().getString("m_id", "test-device");
        app.info.AppConfig.instance = null;
        session.AppConfig.instance = null;
        com.jx.jztoolpro.user.login.LoginActivity.hasPendingCallback = false;
        com.jx.jztoolpro.user.login.LoginActivity.sPendingCallback = null;
        app.galvaren.UserSession.instance = null;
        com.alipay.sdk.app.PayTask.cashier = null;
        app.config.ShizukuManager.instance = null;
        rikka.shizuku.Shizuku.onBinderReceived(null, null);
    }

    /** Runs the main looper until the condition holds; background work gets real time. */
    public static void await(BooleanSupplier condition) {
        // Gives up after 10 s. Each round runs the queued main-looper tasks and then sleeps 20 ms,
        // so background threads progress in real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
