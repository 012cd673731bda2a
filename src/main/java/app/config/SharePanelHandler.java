/*
 * Serves as the item-click callback of a share-panel dialog and keeps the SettingsHelper it was
 * built with.
 */
package app.config;

import com.jx.jztoolpro.dialog.SharePanelDialog;

public final class SharePanelHandler implements SharePanelDialog.SharePanelCallback {

    public final SettingsHelper settingsHelper;

    public SharePanelHandler(SettingsHelper settingsHelper) {
        this.settingsHelper = settingsHelper;
    }

    @Override
    public final void onItemClick(int i) {

    }
}
