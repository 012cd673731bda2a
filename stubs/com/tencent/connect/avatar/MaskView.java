package com.tencent.connect.avatar;

/*
 * STAND-IN for the QQ Connect SDK's crop mask over the avatar picture: the crop area is the
 * largest centred square that leaves a margin of one tenth of the shorter side.
 */

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class MaskView extends View {
    public MaskView(Context context) {
        super(context);
    }

    public Rect getRect() {
        int side = Math.min(getWidth(), getHeight());
        int size = side - side / 5;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }
}
