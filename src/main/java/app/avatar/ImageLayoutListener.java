/*
 * On the first layout pass, reads the crop rectangle from the mask view and gives it to the
 * ClipImageView. It then sets an initial matrix that scales the bitmap to cover that rectangle and
 * centres it. minScale becomes that cover scale, and maxScale keeps the scaled bitmap within 2048
 * pixels on each side.
 */
package app.avatar;

import android.graphics.Matrix;
import android.view.ViewTreeObserver;

import com.tencent.connect.avatar.ImageActivity;

public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ImageActivity activity;

    public ImageLayoutListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing itself first makes the setup run only once, so later layouts do not reset the
        // user's adjustments.
        activity.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.clipRect = activity.maskView.getRect();
        activity.clipImageView.rect = activity.clipRect;
        ClipImageView imageView = activity.clipImageView;
        if (imageView.bmp != null) {
            Matrix mx = imageView.suppMatrix;
            float[] values = new float[9];
            mx.getValues(values);
            float width = ((float) imageView.rect.width()) / ((float) imageView.bmp.getWidth());
            float height = ((float) imageView.rect.height()) / ((float) imageView.bmp.getHeight());
            // The larger ratio makes the bitmap cover the box; e.g. a 300x300 box and a 600x400
            // bitmap give 0.5 and 0.75, so scale 0.75, size 450x300 and offsetX rect.left - 75.
            float scale = Math.max(width, height);
            float imageWidth = (float) imageView.bmp.getWidth();
            imageView.offsetX = ((float) imageView.rect.left) - ((imageWidth * scale) - ((float) imageView.rect.width())) / 2;
            float imageHeight = (float) imageView.bmp.getHeight();
            float top = (float) imageView.rect.top;
            values[Matrix.MTRANS_X] = imageView.offsetX;
            values[Matrix.MTRANS_Y] = top - ((imageHeight * scale) - ((float) imageView.rect.height())) / 2;
            values[Matrix.MSCALE_X] = scale;
            values[Matrix.MSCALE_Y] = scale;
            mx.setValues(values);
            float maxWidth = 2048.0f / ((float) imageView.bmp.getWidth());
            float maxHeight = 2048.0f / ((float) imageView.bmp.getHeight());
            imageView.maxScale = Math.min(maxWidth, maxHeight);
            imageView.minScale = scale;
            // For a small bitmap the cover scale can exceed the 2048 limit, and then both limits
            // equal the cover scale.
            if (imageView.maxScale < imageView.minScale) {
                imageView.maxScale = imageView.minScale;
            }
            imageView.setImageMatrix(imageView.suppMatrix);
        }
    }
}
