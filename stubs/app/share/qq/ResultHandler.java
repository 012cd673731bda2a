package app.share.qq;

/*
 * STAND-IN for the QQ connect SDK's main-thread result handler (not served): delivers the
 * scale-and-compress result (what = code, obj = local path) to its task.
 */

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ResultHandler extends Handler {
    public final ScaleCompressTask task;

    public ResultHandler(Looper looper, ScaleCompressTask task) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        task.complete(msg.what, (String) msg.obj);
    }
}
