package com.jx.jztoolpro.other;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jztoolpro.R;

import app.config.UiHelper;
import app.ui.AboutUsActionListener;
import app.ui.AboutUsClickListener;
import app.ui.PrivacyPolicySpan;
import app.ui.UserAgreementSpan;
import eventhandlers.ClickHandler;

/**
 * 函数介绍：关于我们（版本、检查更新、官网、备案、注销账号、用户协议与隐私政策）
 */
public class ActivityAboutUs extends AppCompatActivity {
    public static int state = 0;
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // The header and the filing row share AboutUsClickListener with modes 0 and 1, and the
        // update and delete rows likewise share AboutUsActionListener.
        UiHelper.setupDialogHeader(this, findViewById(R.id.about_title), "关于我们", new AboutUsClickListener(this, 0));
        ((TextView) findViewById(R.id.version_title)).setText(R.string.app_version);
        findViewById(R.id.tv_check_update).setOnClickListener(new AboutUsActionListener(this, 0));
        findViewById(R.id.tv_official_web).setOnClickListener(new ClickHandler(this, 8));
        findViewById(R.id.tv_icp_ba).setOnClickListener(new AboutUsClickListener(this, 1));
        findViewById(R.id.tv_delete_id).setOnClickListener(new AboutUsActionListener(this, 1));

        // 《用户协议》《隐私政策》两处可点击，下方为版权信息
        String agreement = getString(R.string.about_us_agreement);
        // Both indices are taken from the agreement part alone, which forms the start of the
        // combined text, so they are valid in it. Each span covers the six characters of a
        // bracketed title, and the resource must contain both titles or setSpan receives -1.
        SpannableString text = new SpannableString(agreement + "\n" + getString(R.string.about_us_copyright));
        int user = agreement.indexOf("《用户协议》");
        int privacy = agreement.indexOf("《隐私政策》");
        text.setSpan(new UserAgreementSpan(this), user, user + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new PrivacyPolicySpan(this), privacy, privacy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView company = findViewById(R.id.tv_company_text);
        company.setText(text);
        // Required for the ClickableSpans to receive taps.
        company.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
