/*
 * Opens a given popup picker when its view is clicked, at -14 dp horizontally. Every action code
 * gives a vertical offset of 10 dp except 1, which gives -210 dp.
 */
package eventhandlers;

import android.view.View;

import app.config.UiHelper;
import picker.PopupPicker;
import com.jx.jztoolpro.activity.ConfigParameterActivity;

public final class ShadowPadClickListener implements View.OnClickListener {
    public final PopupPicker popup;
    public final int action;

    @Override
    public final void onClick(View view) {
        int i = action;
        int i2 = ConfigParameterActivity.DEFAULT_VALUE;
        PopupPicker popup = this.popup;
        switch (i) {
            case 0:
                popup.showAt(UiHelper.dpToPx(-14.0f), UiHelper.dpToPx(10.0f));
                return;
            case 1:
                // Only action 1 moves the picker, to a negative offset of 210 dp.
                popup.showAt(UiHelper.dpToPx(-14.0f), UiHelper.dpToPx(-210.0f));
                return;
            // Case 2 comes from the anti-aliasing mode field; the shadow quality field passes 3,
            // which reaches the default branch and gets the same position.
            case 2:
                popup.showAt(UiHelper.dpToPx(-14.0f), UiHelper.dpToPx(10.0f));
                return;
            default:
                popup.showAt(UiHelper.dpToPx(-14.0f), UiHelper.dpToPx(10.0f));
                return;
        }
    }

    public ShadowPadClickListener(PopupPicker popupPicker, int i) {
        this.action = i;
        this.popup = popupPicker;
    }
}
