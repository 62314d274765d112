/*
 * Drives AddActivity under Robolectric against the local server replacement. Each test installs
 * fake packages, saves matching UseInfo rows, and opens the screen. It then taps the add button on
 * the first row and checks the effects through started activities, dialogs, the AddedApp table and
 * LibCore's installed users. Waits go through waitFor, which keeps running the main looper until
 * replies from worker threads have arrived.
 */
package com.callavan.appmutiple;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.callavan.appmutiple.db.AddedApp;
import com.callavan.appmutiple.db.UseInfo;
import com.callavan.appmutiple.view.activities.AddActivity;
import com.callavan.appmutiple.view.activities.MainActivity;
import com.callavan.appmutiple.view.adapter.AppListAdapter;
import com.callavan.appmutiple.widget.PayDialog;
import com.lh.magic.client.core.LibCore;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** AddActivity lists the apps, recommended first; Add clones within the quota, else asks to pay. */
public class AddJobTest extends AppTest {
    /**
     * Each pair is {package name, label}; the WeChat package is the one the list places first.
     */
    private static final String[] NOTES = {"com.example.notes", "Notes"}, WECHAT = {"com.tencent.mm", "WeChat"};
    private RecyclerView list;

    /** Records the installed apps as WelcomeActivity does and opens Add. */
    private void openAdd(String[]... apps) throws Exception {
        // Each app is installed in the package manager and also recorded as a UseInfo row with an
        // apk path and a real icon.
        for (String[] app : apps) {
            install(app[0], app[1]);
            UseInfo info = new UseInfo();
            info.setPackageName(app[0]);
            info.setName(app[1]);
            info.setPath("/data/app/" + app[0] + "/base.apk");
            info.setIcon(icon());
            info.save();
        }
        // setup() runs the activity up to resumed. The list is the view with id R.id.ss.
        list = Robolectric.buildActivity(AddActivity.class).setup().get().findViewById(R.id.ss);
        // Runs posted work such as the list load before any test inspects the rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void add() {
        // Child 0 is the first laid-out row, which is adapter item 0.
        list.getChildAt(0).findViewById(R.id.add_app).performClick();
    }

    @Test
    public void withinTheQuotaEachAddInstallsANewNumberedClone() throws Exception {
        login();
        openAdd(NOTES, WECHAT);
        AppListAdapter adapter = (AppListAdapter) list.getAdapter();
        // NOTES was installed first, yet WeChat is item 0 and carries the tag string of the first
        // group.
        assertEquals("com.tencent.mm", adapter.getItem(0).getPackageName());
        assertEquals("推荐应用", adapter.getItem(0).tag);
        assertEquals("com.example.notes", adapter.getItem(1).getPackageName());
        assertEquals("其它应用", adapter.getItem(1).tag);

        // Two adds in a row: n = 0 produces row "WeChat0" with clone count 0, then n = 1 produces
        // "WeChat1" with count 1.
        for (int n = 0; n < 2; n++) {
            add();
            waitFor(() -> app().peekNextStartedActivity() != null);
            // getNextStartedActivity consumes the intent, so the next iteration's waitFor waits
            // for a new start rather than seeing this one.
            assertEquals(MainActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
            List<AddedApp> rows = DataSupport.findAll(AddedApp.class);
            assertEquals(n + 1, rows.size());
            assertEquals("WeChat" + n, rows.get(n).getName());
            assertEquals(n, rows.get(n).getCloneCount());
        }
        // Each clone count becomes a LibCore user id, so the two adds give users 0 and 1.
        assertArrayEquals(new int[]{0, 1}, LibCore.get().getInstalledAppInfo("com.tencent.mm", 0).getInstalledUsers());
    }

    @Test
    public void withNoRecommendedAppTheOtherAppsAreListedAndAdded() throws Exception {
        login();
        openAdd(NOTES, new String[]{"com.example.maps", "Maps"});
        AppListAdapter adapter = (AppListAdapter) list.getAdapter();
        // With neither package placed first, both rows carry the second group's tag.
        assertEquals(2, adapter.getItemCount());
        assertEquals("其它应用", adapter.getItem(0).tag);
        String pkg = adapter.getItem(0).getPackageName();
        add();
        waitFor(() -> app().peekNextStartedActivity() != null);
        // Whichever package happened to be first is the one saved and installed.
        assertEquals(pkg, DataSupport.findAll(AddedApp.class).get(0).getPackageName());
        assertNotNull(LibCore.get().getInstalledAppInfo(pkg, 0));
    }

    @Test
    public void anAppRemovedFromThePhoneBeforeAddClosesTheProgressDialog() throws Exception {
        login();
        openAdd(NOTES);
        // The package is deleted after the list is built, so its row is still there to tap.
        shadowOf(context().getPackageManager()).deletePackage(NOTES[0]);
        add();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The progress dialog must first appear and then close, so a failed add does not leave it
        // on screen.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(LibCore.get().getInstalledAppInfo(NOTES[0], 0));
    }

    @Test
    public void pastTheQuotaThePayDialogOpensAndNothingIsInstalled() throws Exception {
        login();
        // Three clones saved beforehand put the user over the quota, so the next add opens the pay
        // dialog.
        for (int i = 0; i < 3; i++) MainJobTest.saveClone("com.example.app" + i, "App" + i, 0);
        openAdd(NOTES, WECHAT);
        add();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        // The server's prices in hundredths (charged 600, list 1000), rounded half-up to yuan.
        assertEquals("6.00元/个", ((TextView) pay.findViewById(R.id.text_price)).getText().toString());
        assertEquals("10.00元/个", ((TextView) pay.findViewById(R.id.text_discount)).getText().toString());
        assertEquals("6.00", ((TextView) pay.findViewById(R.id.all_price)).getText().toString());
        // The pay path installs nothing and adds no AddedApp row; the count stays at the three
        // saved clones.
        assertNull(LibCore.get().getInstalledAppInfo("com.tencent.mm", 0));
        assertEquals(3, DataSupport.findAll(AddedApp.class).size());
    }
}
