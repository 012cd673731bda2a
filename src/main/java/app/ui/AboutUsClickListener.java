/*
 * Handles clicks on the about-us screen, with one listener type serving two buttons: the action
 * code chosen at construction decides whether a click closes the screen or opens a fixed web page
 * in an outside app.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jx.jztoolpro.other.ActivityAboutUs;

import java.util.Objects;

public final class AboutUsClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityAboutUs aboutUs;

    public AboutUsClickListener(ActivityAboutUs aboutUs, int action) {
        this.action = action;
        this.aboutUs = aboutUs;
    }

    @Override
    public void onClick(View view) {
        // Only 0 closes the screen; every other code opens the page.
        switch (action) {
            case 0 -> {
                aboutUs.finish();
            }
            default -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/#/Integrated/index"));
                Objects.requireNonNull(aboutUs).startActivity(intent);
            }
        }
    }

}
