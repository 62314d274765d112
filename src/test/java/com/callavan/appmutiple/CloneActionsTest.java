/*
 * Drives MainActivity's long-press popup on the clone grid. Each test checks one action's effect
 * on the LitePal AddedApp rows, on the engine's running clones and on the dialogs the action
 * raises. Rows are seeded with saveClone before main.setup(), because Main reads them when it is
 * created. choose then long-presses a cell, clicks a popup row by position and idles the looper.
 * The positions used are 0 shortcut, 1 delete, 2 disguise and 3 sleep. The last test follows a
 * picked picture through CropActivity and back into the disguise dialog.
 */
package com.callavan.appmutiple;

import static com.callavan.appmutiple.MainJobTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.callavan.appmutiple.db.AddedApp;
import com.callavan.appmutiple.utils.AppTool;
import com.callavan.appmutiple.view.activities.*;
import com.callavan.appmutiple.widget.*;
import com.kevin.crop.UCrop;
import com.lh.magic.client.core.LibCore;
import com.lh.magic.client.ipc.LibActivityManager;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The long-press actions on a clone; the gallery picture through the crop screen. */
public class CloneActionsTest extends AppTest {
    /**
     * JUnit makes a fresh instance for each test, so each test gets its own controller. setup()
     * must come only after the rows that Main should show are saved.
     */
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);

    /** Long-presses a cell of Main's first page and picks an entry of its popup. */
    private Dialog choose(int cell, int action) {
        GridView grid = grid(main.get());
        // The listener is called directly with position and id both equal to cell, so no real
        // touch is simulated. The cell must already be laid out, or getChildAt returns null.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(cell), cell, cell);
        ((ListView) app().getLatestPopupWindow().getContentView()).performItemClick(null, action, action);
        // Idling runs the work the action posted, so any dialog it opens is showing before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        // If the action opens no dialog, as with delete and sleep, this is whatever dialog was
        // shown last.
        return ShadowDialog.getLatestDialog();
    }

    private static AddedApp first() {
        // The tests rely on findAll returning rows in the order they were saved. After the first
        // row is deleted, the next saved row becomes first.
        return DataSupport.findAll(AddedApp.class).get(0);
    }

    @Test
    public void shortcutIsBroadcastWithThePermissionDialog() throws Exception {
        saveClone("com.example.chat", "Chat0", 0);
        main.setup();
        Dialog dialog = choose(0, 0);
        // The install request is expected to be the first broadcast sent during this test.
        Intent shortcut = app().getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("Chat0", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // The shortcut's launch intent carries the package under "pkg", the same extra that
        // StartActivity receives from a grid tap.
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("com.example.chat", target.getStringExtra("pkg"));
        assertTrue(dialog instanceof mutipleDialog && dialog.isShowing());
        // compressQuality is called directly on the test icon, decoded from its PNG bytes.
        // Afterwards, the first ProgressDialog among the shown dialogs must be dismissed.
        AppTool.compressQuality(BitmapFactory.decodeByteArray(icon(), 0, icon().length), null, main.get(), "Chat0");
        // findFirst().get() throws if no ProgressDialog was ever shown, so this line also requires
        // that one appeared.
        assertFalse(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get().isShowing());
        // Confirming the permission dialog starts a screen whose data is this app's own package
        // URI.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("package:com.callavan.appmutiple", shadowOf(main.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void deleteDropsTheRowAndSleepStopsOnlyThatClone() throws Exception {
        install("com.example.chat", "Chat");
        saveClone("com.example.mail", "Mail0", 0);
        saveClone("com.example.chat", "Chat0", 0);
        saveClone("com.example.chat", "Chat1", 1);
        main.setup();
        // Deleting cell 0 removes Mail0, the first row saved. Three rows become two, Chat0 is now
        // first, and the grid drops to two cells.
        choose(0, 1);
        assertEquals(2, DataSupport.findAll(AddedApp.class).size());
        assertEquals("Chat0", first().getName());
        assertEquals(2, grid(main.get()).getCount());

        // Launches the chat app in engine users 0 and 1, so both clones are running before the
        // sleep.
        for (int user = 0; user < 2; user++) {
            LibActivityManager.get().startActivity(LibCore.get().getLaunchIntent("com.example.chat", user), user);
        }
        // Cell 1 is now Chat1, whose clone count is 1. Sleeping it must stop user 1 only and leave
        // user 0 running.
        choose(1, 3);
        assertEquals("休眠成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(LibActivityManager.get().isAppRunning("com.example.chat", 1));
        assertTrue(LibActivityManager.get().isAppRunning("com.example.chat", 0));

        // Opens the popup directly with the id of the first row (Chat0), then clicks row 1 of its
        // lsvMore list. Afterwards only Chat1 must remain.
        PopupWin.popup(main.get(), main.get(), grid(main.get()), first().getId());
        ((ListView) app().getLatestPopupWindow().getContentView().findViewById(R.id.lsvMore)).performItemClick(null, 1, 1);
        assertEquals("Chat1", first().getName());
        assertEquals(1, DataSupport.findAll(AddedApp.class).size());
    }

    @Test
    public void disguiseSavesIconAndNameRefusesAnEmptyNameAndRestores() throws Exception {
        AddedApp chat = saveClone("com.example.chat", "Chat0", 0);
        main.setup();
        Dialog dialog = choose(0, 2);
        // Picking the preset image_1 selects its picture. After confirm, the stored icon must
        // equal that drawable's bytes as drawable2Byte produces them.
        dialog.findViewById(R.id.image_1).performClick();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Work");
        dialog.findViewById(R.id.confirm).performClick();
        // The save is posted, so the looper is idled before the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Work", first().getName());
        assertArrayEquals(AppTool.drawable2Byte(((ImageView) dialog.findViewById(R.id.image_1)).getDrawable()), first().getIcon());

        // The dialog is reopened. An empty name must give the toast, keep the dialog open and
        // leave the stored name as "Work".
        dialog = choose(0, 2);
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("");
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("请输入正确的名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("Work", first().getName());

        // Restore puts back the original name and the original icon, which saveClone stored as the
        // same bytes as the first icon.
        dialog.findViewById(R.id.resTore).performClick();
        assertEquals("Chat0", first().getName());
        assertArrayEquals(chat.getOriginal(), first().getIcon());
    }

    @Test
    public void galleryPictureIsCroppedToASquareOfAtMost512AndReachesTheDialog() throws Exception {
        File png = new File(context().getCacheDir(), "picked.png");
        // An 800 by 600 PNG in the cache dir serves as the picked picture. Its sides differ, so
        // the crop to a square can be seen in the output.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", png);
        saveClone("com.example.chat", "Chat0", 0);
        main.setup();
        Dialog dialog = choose(0, 2);
        dialog.findViewById(R.id.image_4).performClick();
        // image_4 starts a pick for result, which the test answers with a file URI to that PNG.
        IntentForResult pick = shadowOf(main.get()).getNextStartedActivityForResult();
        shadowOf(main.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        // Main then starts the crop screen for result. CropActivity is built from exactly the
        // intent Main sent.
        IntentForResult crop = shadowOf(main.get()).getNextStartedActivityForResult();
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        // Half a second of looper time lets the picture load, which is what makes the crop view
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The layout hides the crop view until the picture has loaded.
        assertEquals(View.VISIBLE, cropper.findViewById(R.id.mCropView).getVisibility());
        // Finishing the crop must close CropActivity with RESULT_OK and an output URI naming
        // cropImage.jpeg in the cache dir.
        cropper.findViewById(R.id.finish_crop).performClick();
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent result = shadowOf(cropper).getResultIntent();
        File out = new File(context().getCacheDir(), "cropImage.jpeg");
        assertEquals(Uri.fromFile(out), UCrop.getOutput(result));
        // The format is checked through ImageIO's reader of the actual bytes, not through the file
        // name.
        assertEquals("JPEG", ImageIO.getImageReaders(ImageIO.createImageInputStream(out)).next().getFormatName());
        BufferedImage square = ImageIO.read(out);
        // From the 800 by 600 source, the saved image must be exactly 512 by 512.
        assertEquals(512, square.getWidth());
        assertEquals(512, square.getHeight());

        // The crop result is fed back to Main under the crop request's intent, as if CropActivity
        // had returned to it.
        shadowOf(main.get()).receiveResult(crop.intent, Activity.RESULT_OK, result);
        dialog.findViewById(R.id.confirm).performClick();
        // The host's MediaStore hands Main a stand-in bitmap, so only its arrival is checked.
        assertFalse(Arrays.equals(first().getOriginal(), first().getIcon()));
    }
}
