/*
 * A clickable text span on the first-start screen that calls Navigator.openPrivacyOrAgreement with
 * false for its activity and draws its text without an underline.
 */
package eventhandlers;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jx.jztoolpro.activity.ActivityFirstStart;
import app.config.Navigator;

public final class FirstStartDeclineSpan extends ClickableSpan {
    public final ActivityFirstStart activity;

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // super applies the link colour and underline first, so removing the underline has to come
        // after this call.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);// 取消下划线
    }

    public FirstStartDeclineSpan(ActivityFirstStart activityFirstStart) {
        this.activity = activityFirstStart;
    }

    /**
     * The false flag is the only difference from FirstStartAcceptSpan's click handling.
     */
    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        // 使用自定义的跳转方法打开协议页面
        Navigator.openPrivacyOrAgreement(activity, false);
    }
}
