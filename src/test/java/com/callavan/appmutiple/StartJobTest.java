/*
 * Runs WelcomeActivity, which records the installed apps as UseInfo rows and drops AddedApp and
 * UseInfo rows for packages no longer installed. After 1.5 s of looper time it opens Login, or
 * Main when a WeChat nickname is stored. startAndGetNext waits until the rows reach the expected
 * state before it advances the clock, then returns the class of the screen started.
 */
package com.callavan.appmutiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.callavan.appmutiple.db.AddedApp;
import com.callavan.appmutiple.db.UseInfo;
import com.callavan.appmutiple.view.activities.LoginActivity;
import com.callavan.appmutiple.view.activities.MainActivity;
import com.callavan.appmutiple.view.activities.WelcomeActivity;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The launcher records the installed apps, then opens Login or Main after 1.5 s. */
public class StartJobTest extends AppTest {

    private String startAndGetNext(BooleanSupplier recorded) {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(recorded);
        // The test advances the looper by exactly 1500 ms to run the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshInstallRecordsAppsAndOpensLogin() {
        install("com.example.chat", "Chat");
        install("com.example.mail", "Mail");
        // Two installed apps give two UseInfo rows. With no stored user, Login is opened.
        assertEquals(LoginActivity.class.getName(), startAndGetNext(() -> DataSupport.findAll(UseInfo.class).size() == 2));
        assertEquals(2, DataSupport.findAll(UseInfo.class).size());
    }

    @Test
    public void storedUserOpensMainAndVanishedClonesAreDropped() {
        // A stored nickname alone is enough to choose Main.
        context().getSharedPreferences("user", 0).edit().putString("wxnickname", "Ann").commit();
        install("com.example.chat", "Chat");
        // Each of the three packages gets a row in both tables, but only chat is installed. The
        // two missing packages must be dropped from both tables.
        for (String pkg : new String[]{"com.example.chat", "com.example.gone", "com.example.gone2"}) {
            UseInfo info = new UseInfo();
            info.setPackageName(pkg);
            info.save();
            AddedApp added = new AddedApp();
            added.setPackageName(pkg);
            added.save();
        }
        assertEquals(MainActivity.class.getName(), startAndGetNext(() -> DataSupport.findAll(AddedApp.class).size() == 1));
        assertEquals(1, DataSupport.findAll(UseInfo.class).size());
        assertEquals(1, DataSupport.findAll(AddedApp.class).size());
        assertEquals("com.example.chat", DataSupport.findAll(AddedApp.class).get(0).getPackageName());
    }

    @Test
    public void leavingWithBackBeforeTheDelayOpensNothing() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Back is pressed and the screen is destroyed before 1.5 s. After the delay passes,
        // nothing must have been started.
        welcome.get().onBackPressed();
        welcome.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());
    }
}
