package app.share.qq;

/*
 * STAND-IN for the QQ connect SDK's image scaler (not served): decodes the local image at most
 * 1000 px on its longer side, writes it as JPEG into the app's cache and reports the new path
 * (code 0), or code 3 when the image can't be read.
 */

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public final class ScaleImageRunnable implements Runnable {
    public final String imagePath;
    public final ResultHandler handler;
    public final Activity activity;

    public ScaleImageRunnable(String imagePath, ResultHandler handler, Activity activity) {
        this.imagePath = imagePath;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bounds);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1000) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            if (bitmap == null) {
                handler.obtainMessage(3).sendToTarget();
                return;
            }
            File out = new File(activity.getCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
            }
            handler.obtainMessage(0, out.getAbsolutePath()).sendToTarget();
        } catch (Exception e) {
            handler.obtainMessage(3).sendToTarget();
        }
    }
}
