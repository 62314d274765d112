/*
 * Seeds orders on the test server and opens HistoryActivity, then reads which frame of its
 * EasyRecyclerView is visible. order places an order for a user through api/pay. Only when paid is
 * true does it confirm the order through api/paynotify, so unpaid orders also exist on the server.
 * shown tells the list state apart: the list itself, or the progress, empty or error frame.
 */
package com.callavan.appmutiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callavan.appmutiple.view.activities.HistoryActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

/** The user's paid orders from api/buyrecord; the empty view; the error view reloads. */
public class HistoryJobTest extends AppTest {

    private static void order(int userid, int count, boolean paid) throws IOException {
        String ret = post("api/pay?appid=321&", "userid=" + userid + "&payway=1&count=" + count + "&id=1&key=k");
        // The regex pulls the prepayid value out of the pay reply. If the reply has no prepayid,
        // replaceAll leaves the whole reply, and that is posted as the order id.
        if (paid) post("api/paynotify", "orderid=" + ret.replaceAll(".*\"prepayid\":\"([^\"]*)\".*", "$1"));
    }

    private static EasyRecyclerView list() {
        // Each call builds a new activity, which makes its own request for the records.
        return Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.history_buy);
    }

    /** What the list shows now: the list itself, or the content of its progress, empty or error frame. */
    private static View shown(EasyRecyclerView list) {
        // Assumes that some child is visible, since the loop has no bound of its own.
        for (int i = 0; ; i++) {
            View v = list.getChildAt(i);
            // Frames other than the recycler view are groups whose first child is their content,
            // such as the ProgressBar or the empty text.
            if (v.getVisibility() == View.VISIBLE) return v == list.getRecyclerView() ? v : ((ViewGroup) v).getChildAt(0);
        }
    }

    @Test
    public void listsOnlyPaidOrders() throws IOException {
        int userid = login();
        order(userid, 2, true);
        order(userid, 3, false);
        EasyRecyclerView list = list();
        waitFor(() -> list.getRecyclerView().getChildCount() > 0);
        // Of the two orders, only the paid one with count 2 is listed.
        assertEquals(1, list.getRecyclerView().getAdapter().getItemCount());
        View row = list.getRecyclerView().getChildAt(0);
        // The time must be formatted as year-month-day hours:minutes:seconds.
        assertTrue(((TextView) row.findViewById(R.id.history_time)).getText().toString()
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("2", ((TextView) row.findViewById(R.id.list_item)).getText().toString());
        assertEquals("12.00", ((TextView) row.findViewById(R.id.list_price)).getText().toString());
    }

    @Test
    public void noOrdersShowsEmptyViewAndErrorViewReloads() throws IOException {
        int userid = login();
        EasyRecyclerView list = list();
        // Waiting until the progress frame is gone means loading has ended, either as empty or as
        // error.
        waitFor(() -> !(shown(list) instanceof ProgressBar));
        assertEquals("暂无购买记录", ((TextView) shown(list)).getText().toString());
        order(userid, 1, true);
        // The paid order is added before the error view is clicked. The reload it triggers must
        // then show that one order in the list.
        list.getErrorView().performClick();
        waitFor(() -> shown(list) == list.getRecyclerView());
        assertEquals(1, list.getRecyclerView().getAdapter().getItemCount());
    }
}
