/*
 * Turns a stretch of agreement text into a link that opens the privacy policy screen. The link is
 * drawn in the link colour but without the usual underline.
 */
package app.login;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jx.jztoolpro.other.ActivityHiddenPolicy;
import com.jx.jztoolpro.user.login.LoginActivity;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final LoginActivity activity;

    public PrivacyPolicySpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Started from the login activity, so going back returns to the login page.
        Intent intent = new Intent(activity, ActivityHiddenPolicy.class);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the link colour and an underline. Clearing the underline
        // afterwards keeps only the colour, so the order matters.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
