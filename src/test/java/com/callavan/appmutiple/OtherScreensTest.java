/*
 * Opens screens that need no input and checks the root view of each layout. It then checks that
 * ListActivity lists the installed apps. content builds a screen and returns the first child of
 * android.R.id.content, which is the root that the screen's setContentView placed.
 */
package com.callavan.appmutiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.callavan.appmutiple.view.activities.IntroductionActivity;
import com.callavan.appmutiple.view.activities.ListActivity;
import com.callavan.appmutiple.view.activities.ProtocolActivity;
import com.callavan.appmutiple.view.activities.TipsActivity;
import com.callavan.appmutiple.view.ui.TipsView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The static screens open with their layouts; ListActivity lists the installed apps. */
public class OtherScreensTest extends AppTest {

    private static View content(Class<? extends Activity> screen) {
        return ((ViewGroup) Robolectric.buildActivity(screen).setup().get().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void staticScreensShowTheirLayouts() {
        // The protocol screen's root is a group whose first child is the text with the agreement
        // title.
        assertTrue(((TextView) ((ViewGroup) content(ProtocolActivity.class)).getChildAt(0)).getText().toString().startsWith("用户服务协议"));
        // The introduction screen's root is itself a non-empty TextView.
        assertTrue(((TextView) content(IntroductionActivity.class)).getText().length() > 0);
        // The tips screen's root is a TipsView.
        assertTrue(content(TipsActivity.class) instanceof TipsView);
        // Built in code, the overlay dims too.
        assertEquals(0x7f000000, ((ColorDrawable) new TipsView(context()).getBackground()).getColor());
    }

    @Test
    public void listShowsInstalledApps() {
        install("com.example.chat", "Chat");
        install("com.example.mail", "Mail");
        ListView list = Robolectric.buildActivity(ListActivity.class).setup().get().findViewById(R.id.listview);
        // Rows appear asynchronously, so the test waits for both. They are expected in the order
        // Chat, then Mail.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Chat", ((TextView) list.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        assertEquals("Mail", ((TextView) list.getChildAt(1).findViewById(R.id.app_name)).getText().toString());
    }
}
