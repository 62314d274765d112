/*
 * Opens PayDialog on a bare Activity, with a logged-in user and WeChat installed, and checks the
 * count and total buttons. It then starts both payments against the test server. The WeChat
 * payment ends in WXEntryActivity's failure toast. The Alipay payment leaves the user with no buy
 * records, so neither payment is recorded as paid.
 */
package com.callavan.appmutiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.callavan.appmutiple.widget.PayDialog;
import com.callavan.appmutiple.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The pay dialog's count and total, and both payments placed on api/pay and answered unpaid. */
public class PayJobTest extends AppTest {

    @Test
    public void countTotalAndBothPaymentsStayUnpaid() throws Exception {
        int userid = login();
        install("com.tencent.mm", "WeChat");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument is the starting total, shown as is ("6.00").
        PayDialog dialog = new PayDialog(activity, R.style.dialog, "6.00元/个", "10.00元/个", "6.00");
        dialog.show();
        TextView count = dialog.findViewById(R.id.buy_count), total = dialog.findViewById(R.id.all_price);
        assertEquals("6.00", total.getText().toString());
        // Minus at count 1 leaves it at 1, so the count does not go below 1.
        dialog.findViewById(R.id.button_minus).performClick();
        assertEquals("1", count.getText().toString());
        dialog.findViewById(R.id.button_plus).performClick();
        dialog.findViewById(R.id.button_plus).performClick();
        dialog.findViewById(R.id.button_minus).performClick();
        // Plus, plus, then minus gives 1+1+1-1 = 2. The total becomes 2 × 6.00, shown as "12.0",
        // unlike the initial "6.00".
        assertEquals("2", count.getText().toString());
        assertEquals("12.0", total.getText().toString());

        dialog.findViewById(R.id.wxPay).performClick();
        // peek leaves the intent in place for the get that follows.
        waitFor(() -> app().peekNextStartedActivity() != null);
        Intent wx = app().getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        // Starting the WeChat payment dismisses the dialog.
        assertFalse(dialog.isShowing());
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // The reset keeps the WeChat failure toast from satisfying the next wait.
        ShadowToast.reset();
        dialog.findViewById(R.id.alipay).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("2", ShadowToast.getTextOfLatestToast());
        // After both attempts, the server still lists no buy records for the user.
        assertTrue(post("api/buyrecord", "userid=" + userid).contains("\"buyrecord\":[]"));
    }
}
