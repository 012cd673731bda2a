/*
 * Makes a span of text act as a link that opens the privacy policy from the about-us screen.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.config.Navigator;

import com.jx.jztoolpro.other.ActivityAboutUs;

public final class PrivacyPolicySpan extends ClickableSpan {

    public final ActivityAboutUs activity;

    public PrivacyPolicySpan(ActivityAboutUs activity) {
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent call keeps the link colour; only the underline is then removed.
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // 去除下划线
    }

    @Override
    public void onClick(View widget) {
        // true opens the privacy policy, while UserAgreementSpan passes false for the user
        // agreement.
        Navigator.openPrivacyOrAgreement(activity, true);
    }

}
