/*
 * Opens a given popup picker when its view is clicked, at -14 dp horizontally. Action 0 uses a
 * vertical offset of -255 dp, and every other code uses 5 dp.
 */
package eventhandlers;

import android.view.View;

import app.config.UiHelper;
import picker.PopupPicker;
import com.jx.jztoolpro.activity.ConfigParameterActivity;

public final class ShadowOffsetClickListener
        implements View.OnClickListener {
    public final PopupPicker popup;
    public final int action;

    @Override
    public final void onClick(View view) {
        int i = action;
        int i2 = ConfigParameterActivity.DEFAULT_VALUE;
        PopupPicker popup = this.popup;
        switch (i) {
            case 0:
                popup.showAt(UiHelper.dpToPx(-14.0f), UiHelper.dpToPx(-255.0f));
                return;
            // Every non-zero code ends up here, such as 1 from the anti-aliasing count field.
            default:
                popup.showAt(UiHelper.dpToPx(-14.0f), UiHelper.dpToPx(5.0f));
                return;
        }
    }

    public ShadowOffsetClickListener(PopupPicker popupPicker, int i) {
        this.action = i;
        this.popup = popupPicker;
    }
}
