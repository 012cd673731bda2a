/*
 * Removes from typed or pasted text every character that is not an ASCII letter, a digit, @, a
 * hyphen, an en dash, an underscore, a dot or a slash.
 */
package app.login;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountInputFilter implements InputFilter {

    public static final AccountInputFilter INSTANCE = new AccountInputFilter();

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = Pattern.compile("[^a-zA-Z0-9@\\-–_./-]").matcher(source.toString());
        if (matcher.find()) {
            return matcher.replaceAll("");
        }
        // Returning null tells the InputFilter to keep the source unchanged.
        return null;
    }
}
