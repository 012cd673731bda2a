/*
 * Opens a given popup picker when its view is clicked, with the vertical offset chosen by the
 * action code and the horizontal offset always -14 dp. Codes 0 and 1 have their own offsets; every
 * other code shares one.
 */
package eventhandlers;

import android.view.View;

import app.config.UiHelper;
import picker.PopupPicker;
import com.jx.jztoolpro.activity.ConfigParameterActivity;

public final class ShadowDirectionClickListener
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
                popup.showAt(UiHelper.dpToPx(-14.0f), UiHelper.dpToPx(10.0f));
                return;
            case 1:
                // Action 1 uses a large negative vertical offset of 345 dp, unlike the positive
                // offsets of the other branches.
                popup.showAt(UiHelper.dpToPx(-14.0f), UiHelper.dpToPx(-345.0f));
                return;
            // Every other code, including 2 from the anti-aliasing multiple field, opens at 7 dp.
            default:
                popup.showAt(UiHelper.dpToPx(-14.0f), UiHelper.dpToPx(7.0f));
                return;
        }
    }

    public ShadowDirectionClickListener(PopupPicker popupPicker, int i) {
        this.action = i;
        this.popup = popupPicker;
    }
}
