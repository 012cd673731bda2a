/*
 * Keeps a SeekBar at 4 or above and mirrors its value into a TextView, clamping both while the
 * value changes and again when dragging ends.
 */
package com.jx.jztoolpro.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

public final class MinProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView levelNameView;

    public MinProgressListener(TextView levelValueView) {
        this.levelNameView = levelValueView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 2 becomes 4: setProgress(4) fires this callback again with 4,
        // which then shows "4".
        int realProgress = progress<4?4:progress;
        if (progress < 4) seekBar.setProgress(realProgress);
        levelNameView.setText(String.valueOf(realProgress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() < 4) {
            seekBar.setProgress(4);
            levelNameView.setText("4");
        }
    }
}
