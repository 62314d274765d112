/*
 * Covers MainActivity's paged grid of clones, its three buttons and its back handling. It also
 * covers launching a clone through StartActivity and the engine, and the service started with the
 * app. saveClone and grid are static and package-visible, and CloneActionsTest imports them. Rows
 * must be saved before Main is set up, because Main reads them when it is created.
 */
package com.callavan.appmutiple;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.callavan.appmutiple.db.AddedApp;
import com.callavan.appmutiple.engine.GreyService;
import com.callavan.appmutiple.view.activities.*;
import com.lh.magic.client.ipc.LibActivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

/** The main screen, running a clone and the keep-alive service. */
public class MainJobTest extends AppTest {

    /** Saves a clone row as AddActivity does, with a real PNG icon. */
    static AddedApp saveClone(String pkg, String name, int count) throws IOException {
        // The same bytes serve as the current icon and the original, and name equals named.
        // Restoring a disguise therefore returns exactly these values.
        byte[] icon = icon();
        AddedApp app = new AddedApp();
        app.setPackageName(pkg);
        app.setName(name);
        app.setNamed(name);
        // The clone count selects the engine user. A row with count 1 is launched and checked as
        // user 1.
        app.setCloneCount(count);
        app.setIcon(icon);
        app.setOriginal(icon);
        app.save();
        return app;
    }

    static GridView grid(Activity main) {
        // The pager's first page is child 0, read as a GridView. Only pages already laid out are
        // children.
        return (GridView) ((ViewPager) main.findViewById(R.id.app_list)).getChildAt(0);
    }

    /**
     * Returns the pager's page count and the number of indicator dots, which the tests expect to
     * match.
     */
    private static int[] pagesAndDots(Activity main) {
        return new int[]{((ViewPager) main.findViewById(R.id.app_list)).getAdapter().getCount(),
                ((ViewGroup) main.findViewById(R.id.line_point)).getChildCount()};
    }

    @Test
    public void noClonesShowTheEmptyPicture() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.maintext).getVisibility());
        // With no clones there are no pages and no dots, and only the empty picture shows.
        assertArrayEquals(new int[]{0, 0}, pagesAndDots(main));
    }

    @Test
    public void tenClonesMakeTwoPagesAndTheButtonsOpenTheirScreens() throws IOException {
        for (int i = 0; i < 10; i++) saveClone("com.example.app" + i, "App" + i, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.maintext).getVisibility());
        assertArrayEquals(new int[]{2, 2}, pagesAndDots(main));
        // Ten clones give two pages, of which the first holds 9 cells.
        assertEquals(9, grid(main).getCount());
        int[] buttons = {R.id.addButton, R.id.question, R.id.setting};
        Class<?>[] screens = {AddActivity.class, UsageActivity.class, SettingActivity.class};
        // Each click starts one screen, and reading it consumes it, so the checks stay in button
        // order.
        for (int i = 0; i < 3; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void fiftyFiveClonesFillTheSixPagesWithSixDots() throws IOException {
        for (int i = 0; i < 55; i++) saveClone("com.example.app" + i, "App" + i, 0);
        // 55 clones at 9 per page would need 7 pages, yet 6 pages and 6 dots are expected.
        assertArrayEquals(new int[]{6, 6}, pagesAndDots(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void oneBackShowsTheHintTwoQuickBacksCloseEveryScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second screen is opened so the test can show that the exit also finishes other
        // screens.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing() && setting.isFinishing());
    }

    @Test
    public void tappingACloneStartsItThroughTheEngineAfterHalfASecond() throws IOException {
        install("com.example.chat", "Chat");
        saveClone("com.example.mail", "Mail0", 0);
        saveClone("com.example.chat", "Chat1", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cell 1 is Chat1, because Mail0 was saved first.
        grid(main).performItemClick(grid(main).getChildAt(1), 1, 1);
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("com.example.chat", start.getStringExtra("pkg"));
        assertEquals(1, start.getIntExtra("count", -1));

        StartActivity activity = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        // Nothing is started until the delay passes.
        assertNull(app().getNextStartedActivity());
        // After 500 ms the engine starts the chat app's Main in user 1, and StartActivity finishes
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("com.example.chat.Main", app().getNextStartedActivity().getComponent().getClassName());
        assertTrue(LibActivityManager.get().isAppRunning("com.example.chat", 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAppsStartStartsGreyService() {
        // No activity is built here. The application's start, which Robolectric runs before each
        // test, has already started GreyService.
        assertEquals(GreyService.class.getName(), app().getNextStartedService().getComponent().getClassName());
    }
}
