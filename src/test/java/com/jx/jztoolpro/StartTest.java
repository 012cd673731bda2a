/*
 * Covers the first start from the manifest's launcher intent: the consent dialog, its two links,
 * agreeing or declining, the install report with its channel read from the clipboard, and a second
 * start without the dialog. It also checks tab switching in MainActivity. launch() is shared with
 * RemoteConfigTest, and later steps rely on preferences and on server.installReports() from
 * earlier steps in the same test.
 */
package com.jx.jztoolpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.jx.jztoolpro.activity.ActivityFirstStart;
import com.jx.jztoolpro.activity.MainActivity;
import com.jx.jztoolpro.other.ActivityWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** S1 first start and S2 main window, from the manifest's launcher. */
public class StartTest extends AppTestBase {

    /**
     * Fails unless the manifest's launcher intent targets ActivityFirstStart. setup() then takes
     * the activity through create, start and resume, so the dialog already exists when this
     * returns.
     */
    static ActivityController<ActivityFirstStart> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ActivityFirstStart.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityFirstStart.class, launcher).setup();
    }

    @Test
    public void s1_consentDialog_linksAgreeAndSecondStart() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The test later expects the reported channel to be "20240101", which is this clip without
        // its first three characters.
        clipboard.setPrimaryClip(ClipData.newPlainText("channel", "62520240101"));
        ActivityFirstStart first = launch().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // the two links in the text open the agreement and the privacy page
        TextView text = dialog.findViewById(R.id.content1);
        Spanned spanned = (Spanned) text.getText();
        String[] titles = new String[2];
        // getSpans does not promise text order. So each span's title is stored by index, and the
        // "用户协议" check picks whichever span starts earlier in the text.
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(text);
            // getNextStartedActivity takes the intent off the queue, so each click is checked
            // against its own started page.
            Intent page = shadowOf(first).getNextStartedActivity();
            assertEquals(ActivityWebView.class.getName(), page.getComponent().getClassName());
            titles[i] = page.getStringExtra("title_text");
        }
        assertEquals("用户协议", titles[spanned.getSpanStart(spans[0]) < spanned.getSpanStart(spans[1]) ? 0 : 1]);

        // Agreeing closes the dialog, finishes the activity, starts MainActivity and sends exactly
        // one install report.
        dialog.findViewById(R.id.btn_please_ok).performClick();
        assertFalse(dialog.isShowing());
        await(first::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        await(() -> server.installReports().size() == 1);
        assertEquals("20240101", server.installReports().get(0).get("channel"));
        assertTrue(app.info.AppConfig.getInstance().apkName.contains("_20240101"));

        // a later start in the same process skips the dialog and keeps the date once
        ShadowDialog.reset();
        ActivityFirstStart second = launch().get();
        assertEquals(null, ShadowDialog.getLatestDialog());
        await(second::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // The exact name shows the "_20240101" suffix was not added a second time on the later
        // start.
        assertEquals("JZToolPro_20240101.apk", app.info.AppConfig.getInstance().apkName);

        // on a new install, a clip that is no channel code is not reported
        MyApplication.instance.getUserDataPreferences().edit().clear().commit();
        freshProcess();
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "meet at 8pm"));
        launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_please_ok).performClick();
        await(() -> server.installReports().size() == 1);
        // A clip that does not match the channel form is reported as an empty channel, not as its
        // text.
        assertEquals("", server.installReports().get(0).get("channel"));
    }

    @Test
    public void s1_declineCloses() {
        // Nothing is awaited here, so declining finishes the activity during the click itself,
        // with no page started and no report sent.
        ActivityFirstStart first = launch().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_please_cancel).performClick();
        assertTrue(first.isFinishing());
        assertEquals(null, shadowOf(first).getNextStartedActivity());
        assertEquals(0, server.installReports().size());
    }

    @Test
    public void s2_tabsSwitch() {
        // Built without the launcher intent. The main tab is the one visible after setup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.fragmentMain.isVisible());
        assertFalse(main.fragmentPersonal.isVisible());
        main.findViewById(R.id.rb_tab_personal).performClick();
        // The main looper is idled after each click so the tab change has run before visibility is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.fragmentPersonal.isVisible());
        assertFalse(main.fragmentMain.isVisible());
        main.findViewById(R.id.rb_tab_main).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.fragmentMain.isVisible());
    }
}
