package com.tencent.connect.avatar;

/*
 * STAND-IN for the QQ Connect SDK's avatar-crop activity, with the members app.avatar's
 * ImageLayoutListener reads: the root view, the crop rectangle, the mask view that gives it, and
 * the ClipImageView that shows the picture. Nothing in the app starts it.
 */

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import app.avatar.ClipImageView;

public class ImageActivity extends Activity {
    public View rootView;
    public Rect clipRect;
    public MaskView maskView;
    public ClipImageView clipImageView;
}
