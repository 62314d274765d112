/*
 * Follows the app from its launch intent through at most three screens. Each screen is built with
 * the intent that reached it, given 1.5 seconds of main-looper time, and printed with the text of
 * its visible views. The next screen is taken from the intent that screen started. The loop stops
 * early when a screen starts nothing.
 */
package com.callavan.appmutiple;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app in its host: the manifest's launcher activity under Robolectric, printing each
 * screen it reaches. Not part of the test run; start it with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // Three screens at most, so a screen that restarts itself cannot loop forever.
        for (int i = 0; intent != null && i < 3; i++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // idleFor advances the looper's clock, so work posted with delays up to 1.5 s, such as
            // timed screen changes, also runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("Screen: " + screen.getSimpleName() + texts);
            // Only intents started from this activity are seen; one started from the application
            // context ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view cuts off its whole subtree, so text inside a hidden group is never
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, and the rest are appended in depth-first order, each after " |
        // ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
