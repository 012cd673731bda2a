/*
 * Launches a caller-supplied Intent unchanged and hands back the reply as an ActivityResult that
 * pairs the result code with the returned Intent.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class ActivityResultConverter extends ActivityResultContract<Object, Object> {
    @Override
    public final Object parseResult(final int resultCode, final Intent intent) {
        return new ActivityResult(resultCode, intent);
    }

    @Override
    public final Intent createIntent(final Context context, final Object input) {
        // Input must be an Intent, otherwise this cast throws ClassCastException.
        return (Intent) input;
    }
}
