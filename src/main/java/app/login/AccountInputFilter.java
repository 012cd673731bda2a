package app.login;

import android.text.InputFilter;
import android.text.Spanned;

import com.jx.jztoolpro.user.login.LoginActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountInputFilter implements InputFilter {

    public static final AccountInputFilter INSTANCE = new AccountInputFilter();

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        LoginDoneCallback loginDoneCallback = LoginActivity.sPendingCallback;
        Matcher matcher = Pattern.compile("[^a-zA-Z0-9@\\-–_./-]").matcher(charSequence.toString());
        if (matcher.find()) {
            return matcher.replaceAll("");
        }
        return null;
    }
}
