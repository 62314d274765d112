/*
 * Opens the usage screen under Robolectric and checks its guide list: six items, with the title of
 * the second row. Clicking that row must start the guide screen with an intent whose "ds" extra
 * the guide shows as its description, next to the same title. A click on the history_list view
 * must then start the feedback screen.
 */
package com.callavan.appmutiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.callavan.appmutiple.view.activities.FeedbackActivity;
import com.callavan.appmutiple.view.activities.UsageActivity;
import com.callavan.appmutiple.view.activities.UsageListActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The guide titles, a guide's own screen, and the way to feedback. */
public class UsageJobTest extends AppTest {

    @Test
    public void listsGuidesAndOpensOneAndFeedback() {
        UsageActivity activity = Robolectric.buildActivity(UsageActivity.class).setup().get();
        RecyclerView list = ((EasyRecyclerView) activity.findViewById(R.id.rv_usage)).getRecyclerView();
        // Row 1 is read and clicked below, so at least two rows must be laid out before going on.
        waitFor(() -> list.getChildCount() > 1);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("如何创建桌面快捷方式", ((TextView) list.getChildAt(1).findViewById(R.id.message)).getText().toString());

        list.getChildAt(1).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the feedback check
        // at the end sees only the intent from the later click.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UsageListActivity.class.getName(), intent.getComponent().getClassName());
        UsageListActivity guide = Robolectric.buildActivity(UsageListActivity.class, intent).setup().get();
        assertEquals("如何创建桌面快捷方式", ((TextView) guide.findViewById(R.id.title_name)).getText().toString());
        // The description must be the intent's "ds" extra unchanged, and that extra must contain
        // the checked phrase.
        assertEquals(intent.getStringExtra("ds"), ((TextView) guide.findViewById(R.id.description)).getText().toString());
        assertTrue(intent.getStringExtra("ds").contains("桌面图标"));

        // This click is on the usage screen, not the guide, so the feedback start is looked for in
        // the usage screen's shadow.
        activity.findViewById(R.id.history_list).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
