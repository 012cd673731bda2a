package com.jx.jztoolpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): does the host's part and no more. The server replacement is up
 * (AppTestBase), Robolectric has created MyApplication from the manifest; this registers the
 * device's stand-ins (storage provider, Shizuku server), launches the
 * manifest's launcher activity and writes what shows to target/screens/first_start.png.
 * Not a test: run it with -Dtest=AppStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the device's stand-ins: the storage provider (folder grants) and the Shizuku server
        Robolectric.setupContentProvider(device.ExternalStorageProvider.class, device.ExternalStorageProvider.AUTHORITY);
        new device.ShizukuServer(context).start();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch intent, so this never names the entry
        // activity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The size comes from the layout pass in setup(). Drawing the decor view leaves dialogs
        // out, because each dialog has a window of its own.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Dims the screen with black at alpha 120 of 255, then centres the dialog window over
            // it. For example, a 1080 wide screen and an 800 wide dialog give an x offset of 140.
            canvas.drawARGB(120, 0, 0, 0);
            canvas.save();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screens/first_start.png");
        // Creates target/screens on the first run; the result is ignored when the folder already
        // exists.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath() + " (" + type.getSimpleName() + ", server " + APPInfo.server + ")");
    }
}
