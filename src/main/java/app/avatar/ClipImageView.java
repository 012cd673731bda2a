/*
 * Lets the user drag and pinch-zoom a bitmap behind a crop rectangle, then animates it back so the
 * image fills that rectangle within the allowed scale range. At the start of each gesture,
 * onTouchEvent saves a snapshot in matrix and rebuilds suppMatrix from it on every move. Lifting a
 * finger calls center(), which clamps scale or translation against rect, minScale and maxScale.
 * While a correction animation plays, isRuningAnimation makes onTouchEvent swallow input, and a
 * background thread re-runs center() afterwards so corrections settle one after another.
 * ImageLayoutListener sets rect, minScale, maxScale and the initial suppMatrix after layout.
 */
package app.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 提供用户通过手势进行图片的拖动和缩放操作。用户完成操作后，系统会自动动态地将图片调整到正确的位置和比例。
 */
public final class ClipImageView extends ImageView {

	/**
	 * 需要剪裁的位图对象。
	 */
	public Bitmap bmp;

	/**
	 * 用于记录拖拉图片移动的坐标位置。
	 */
	public Matrix matrix = new Matrix();

	/**
	 * 记录当前操作的状态：0为不操作，1为单指拖动，2为双指缩放。
	 */
	public int mode = 0;
	
	/**
	 * 图片的最大缩放比例。
	 */
	public float maxScale = 1.0f;
	
	/**
	 * 图片的最小缩放比例。
	 */
	public float minScale = 1.0f;
	
	/**
	 * 防止在动画调整图像时再次引发本控件的事件。
	 */
	public boolean isRuningAnimation = false;
	
	/**
	 * 单指按下时的触摸坐标。
	 */
	public PointF last;

	/**
	 * 双指缩放的中心点。
	 */
	public PointF mid;

	/**
	 * 双指按下时两指之间的距离。
	 */
	public float oldDist = 1f;

	/**
	 * 动画调整时使用的缩放倍数。
	 */
	public float scale = 0f;

	/**
	 * 是否已经接收过触摸事件。
	 */
	public boolean hasTouch = false;

	/**
	 * 记录剪切框的位置、宽度、高度。
	 */
	public Rect rect;
	
	public ClipImageView(Context context) {
		super(context);
		mid = new PointF();
		last = new PointF();
		rect = new Rect();
		// ImageLayoutListener later replaces this rect with the mask view's rectangle.
		getDrawingRect(rect);
	}
	
	/**
	 * 获得 MotionEvent 两个触摸坐标之间的距离。
	 */
	public final float spacing(MotionEvent event) {

		float x;
		float y;
		// With fewer than two pointers the distance is 0, which stays under the 10-pixel threshold
		// the callers check, so no zoom starts.
		if (event.getPointerCount() < 2) {
			x = 0;
			y = 0;
		} else {
			x = event.getX(0) - event.getX(1);
			y = event.getY(0) - event.getY(1);
		}
		return (float) Math.sqrt(x * x + y * y);
	}


    /**
     * 当前显示的图片矩阵。
     */
    public Matrix suppMatrix = new Matrix();

    /**
     * 布局完成后图片在水平方向的初始偏移。
     */
    public float offsetX;
	
	/**
	 * 重新设置图片的位置和缩放比例，并进行动画。 包括：
	 * <li>当图片的宽或者高小于剪切框时设置为剪切框宽或高。</li>
	 * <li>当图片的宽或者高过大时进行等比例缩放</li>
	 * <li>当图片的位置偏移小于剪切框时进行修正</li>
	 */
	public final void center() {
	    // Without a bitmap there is nothing to clamp; bmp is set through setImageBitmap.
	    if(bmp == null) {
            return;
        }
        float width = rect.width();
        float height = rect.height();

        final float[] values = new float[9];
        suppMatrix.getValues(values);

        Animation animation = null;

        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
	    // Only MSCALE_X is read because the touch and layout code scale both axes by the same
	    // factor.
	    float scale = values[Matrix.MSCALE_X];

	    // If the image is too large, it shrinks around mid to exactly maxScale; e.g. scale 4 and
	    // maxScale 2 give this.scale 0.5, and the animation starts at 1/0.5 = 2, so the image
	    // first shows at its old size and shrinks to the new one.
	    if(scale > maxScale) {
	        this.scale = maxScale / scale;
	        suppMatrix.postScale(this.scale, this.scale, mid.x, mid.y);
	        this.setImageMatrix(suppMatrix);
	        animation = new ScaleAnimation(
	                1 / this.scale, 1f,
	                1 / this.scale, 1f,
	                Animation.ABSOLUTE, mid.x,
	                Animation.ABSOLUTE, mid.y);
        } else if(scale < minScale) {
	        // If the image is too small, e.g. scale 0.5 and minScale 1 give this.scale 2;
	        // suppMatrix grows here but is not applied, so the animation enlarges the old image
	        // from 1 to 2 and the follow-up center() call applies the new matrix.
	        this.scale = minScale / scale;
	        suppMatrix.postScale(this.scale, this.scale, mid.x, mid.y);
	        animation = new ScaleAnimation(
	                1f, this.scale,
	                1f, this.scale,
	                Animation.ABSOLUTE, this.mid.x,
	                Animation.ABSOLUTE, this.mid.y);
        } else {
            float vWidth = bmp.getWidth() * scale;
            float vHeight = bmp.getHeight() * scale;

            boolean needTransform = false;
            // left and top measure how far the crop box's edge lies right of or below the image's
            // edge; a negative value means the image edge has moved inside the box, so it is
            // snapped to the box edge.
            float left = rect.left - transX;
            float top = rect.top - transY;
            if (left < 0) {
                transX = rect.left;
                needTransform = true;
            }
            if (top < 0) {
                transY = rect.top;
                needTransform = true;
            }

            float height1 = vHeight - top;

            // If the image part right of the box's left edge is narrower than the box, the right
            // edges are aligned; e.g. rect.left 20, width 200, vWidth 250, transX -100 give left
            // 120 and 130 < 200, so transX becomes -30 and the image ends at 220.
            if ((vWidth - left) < width) {
                transX = rect.left - (vWidth - width);
                needTransform = true;
            }
            if (height1 < height) {
                transY = rect.top - (vHeight - height);
                needTransform = true;
            }
            if (needTransform) {
                // The matrix jumps to its final place at once, and the TranslateAnimation draws it
                // from the old offset back to zero; e.g. old transX 50 and rect.left 20 give
                // deltaX 30, so the image slides 30 pixels left.
                float deltaX = values[Matrix.MTRANS_X] - transX;
                float deltaY = values[Matrix.MTRANS_Y] - transY;

                values[Matrix.MTRANS_X] = transX;
                values[Matrix.MTRANS_Y] = transY;

                suppMatrix.setValues(values);
                setImageMatrix(suppMatrix);

                animation = new TranslateAnimation(deltaX, 0, deltaY, 0);
            }else {
                setImageMatrix(suppMatrix);
            }
        }
		
		if (animation != null) {
			isRuningAnimation = true;
			animation.setDuration(300);
			startAnimation(animation);
			// After 300 ms, clears the animation and the flag, then calls center() again on the UI
			// thread to settle any remaining correction.
			new Thread(){
				public void run(){
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// post() runs the block on the view's UI thread; the flag is cleared before
					// center() so that a further correction can set it again.
					post(new Runnable(){
						public void run() {
							clearAnimation();
							isRuningAnimation = false;
							center();
						}
					});
				}
			}.start();

		}
	}

    /**
     * 设置处理触摸事件。
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Input during a correction animation is consumed and ignored, so it cannot interfere with
        // the pending follow-up center().
        if (isRuningAnimation) {
            return true;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // The drag starts from what is on screen and keeps that snapshot in matrix, so
                // every MOVE applies the total offset since the finger went down rather than
                // summing per-event steps.
                suppMatrix.set(getImageMatrix());
                matrix.set(suppMatrix);
                last.set(event.getX(), event.getY());
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);

                // A pinch that starts with fingers closer than 10 pixels is ignored, and mode
                // stays 1.
                if (oldDist > 10f) {
                    matrix.set(suppMatrix);
                    PointF pointF = mid;

                    if(bmp != null) {
                        final float[] values = new float[9];
                        suppMatrix.getValues(values);

                        float tranX = values[Matrix.MTRANS_X];
                        float tranY = values[Matrix.MTRANS_Y];
                        float scaleX = values[Matrix.MSCALE_X];

                        float bitmapWidth = bmp.getWidth();
                        float bitmapHeight = bmp.getHeight();

                        float vWidth = bitmapWidth * scaleX;
                        float vHeight = bitmapHeight * scaleX;

                        // The zoom pivot inside the crop box is placed in proportion to how far
                        // the image overhangs it on each side; e.g. box left 0, width 200,
                        // overhang 100 left and 300 right give x = 100 * 200 / 400 = 50. Clamping
                        // each overhang to at least 1 avoids a zero divisor.
                        float dx = rect.left - tranX;
                        if (dx <= 1) {
                            dx = 1;
                        }
                        float dx1 = (tranX + vWidth) - rect.right;
                        if (dx1 <= 1) {
                            dx1 = 1;
                        }

                        pointF.x = (dx * rect.width()) / (dx + dx1) + rect.left;

                        float dy = rect.top - tranY;
                        if (dy <= 1) {
                            dy = 1;
                        }

                        float dy1 = (tranY + vHeight) - rect.bottom;
                        if (dy1 <= 1) {
                            dy1 = 1;
                        }

                        pointF.y = (dy * rect.height()) / (dy + dy1) + rect.top;

                    }

                    mode = 2;
                }

                break;

            case MotionEvent.ACTION_UP:
                center();
                mode = 0;
                break;

            // Lifting a second finger also ends the gesture, so the remaining finger does not drag
            // until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                center();
                mode = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    suppMatrix.set(matrix);
                    float transX = event.getX() - last.x;
                    float transY = event.getY() - last.y;
                    suppMatrix.postTranslate(transX, transY);
                    setImageMatrix(suppMatrix);

                } else if (mode == 2) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        suppMatrix.set(matrix);
                        // The scale is relative to the finger distance at pointer-down and is
                        // applied to the snapshot; e.g. fingers going from 100 to 150 pixels apart
                        // give 1.5 times the starting size.
                        float scale = newDist / oldDist;
                        suppMatrix.postScale(scale, scale ,mid.x, mid.y);
                    }
                    setImageMatrix(suppMatrix);

                }
                break;
        }
        hasTouch = true;

        return true;
    }

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		bmp = bm;
		if(bm != null) {
			bmp = bm;
		}
	}
}
