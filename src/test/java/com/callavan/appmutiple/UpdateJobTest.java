/*
 * Publishes a newer, forced version on the test server, starts Main and drives the update
 * library's dialog through the library's own view ids. Accepting must lead to a full download and
 * a package install request. Cancelling must close Main, since the update is forced. After each
 * test, version 1 is published again, so later update checks in other tests find no newer version.
 */
package com.callavan.appmutiple;

import static com.dou361.update.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callavan.appmutiple.view.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Main's start check offers a newer forced version; accept downloads and installs it, cancel closes Main. */
public class UpdateJobTest extends AppTest {
    private MainActivity main;

    @After
    public void publishCurrentVersion() throws Exception {
        post("api/publish", "versioncode=1&versionname=1.0&updatetext=&force=false");
    }

    private Dialog startMainWithNewerVersion() throws Exception {
        // Version code 2 is newer than the 1 published after each test. In the form body "+" is a
        // space, so the text reads "Faster clones".
        post("api/publish", "versioncode=2&versionname=1.1&updatetext=Faster+clones&force=true");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait is for the dialog holding the update content view, not just for any latest
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(jjdxm_update_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Faster clones", ((TextView) dialog.findViewById(jjdxm_update_content)).getText().toString());
        return dialog;
    }

    @Test
    public void acceptDownloadsAndInstalls() throws Exception {
        startMainWithNewerVersion().findViewById(jjdxm_update_id_ok).performClick();
        // The dialog shown right after accept is taken to be the download dialog.
        Dialog download = ShadowDialog.getLatestDialog();
        waitFor(() -> app().peekNextStartedActivity() != null);
        Intent install = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // By the time the install is requested, the download bar must be full at 100.
        assertEquals(100, ((ProgressBar) download.findViewById(jjdxm_update_progress_bar)).getProgress());
    }

    @Test
    public void cancellingForcedUpdateClosesMain() throws Exception {
        startMainWithNewerVersion().findViewById(jjdxm_update_id_cancel).performClick();
        assertTrue(main.isFinishing());
    }
}
