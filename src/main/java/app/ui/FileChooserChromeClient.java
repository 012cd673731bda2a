/*
 * Answers file-input requests from web pages in ActivityWebView by opening a system chooser. It
 * keeps the page's callback and, for image or video inputs, a new media-store entry on the
 * activity, so the result handler behind activity.launcher can find both after the chooser
 * returns.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jx.jztoolpro.other.ActivityWebView;

public final class FileChooserChromeClient extends WebChromeClient {

    public final ActivityWebView activity;

    public FileChooserChromeClient(ActivityWebView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (activity.filePathCallback != null) {
            activity.filePathCallback = null;
        }
        activity.filePathCallback = filePathCallback;

        // Cleared so a plain file request carries no entry left from an earlier camera request.
        activity.cameraImageUri = null;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        final String acceptType = fileChooserParams.createIntent().getType();
        Intent cameraIntent = null;
        if (acceptType.contains("image")) {
            intent.setType("image/*");

            cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues(2);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, ActivityWebView.createFileName(activity, false));
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // An empty media-store entry is created first and passed as EXTRA_OUTPUT, so the
            // camera writes its capture into it.
            activity.cameraImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri);
        } else if (acceptType.contains("video")) {
            intent.setType("video/*");

            cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            ContentValues values = new ContentValues(2);
            values.put(MediaStore.Video.Media.DISPLAY_NAME, ActivityWebView.createFileName(activity, true));
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            activity.cameraImageUri = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri);
        } else {
            intent.setType("*/*");
        }
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
        if (cameraIntent != null) {
            // The camera intent is offered next to the apps that can answer the content request.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        }
        activity.launcher.launch(chooserIntent);
        // Returning true tells the WebView the app will answer filePathCallback itself.
        return true;
    }
}
