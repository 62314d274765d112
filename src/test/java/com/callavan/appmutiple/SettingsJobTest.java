/*
 * Walks SettingActivity's rows in a single test after login, so the order of steps matters. Two
 * rows are used twice with state changed in between: contact first without QQ and then with QQ,
 * and update first against the normal check URL and then against an unknown path. Each started
 * intent is consumed as it is read, so each check reads the screen the row just before it opened.
 */
package com.callavan.appmutiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.callavan.appmutiple.view.activities.HistoryActivity;
import com.callavan.appmutiple.view.activities.SettingActivity;
import com.callavan.appmutiple.view.activities.UsageActivity;
import com.callavan.appmutiple.widget.mutipleDialog;
import com.dou361.update.UpdateHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen shows the user and each row does its part. */
public class SettingsJobTest extends AppTest {

    @Test
    public void showsUserAndRowsWork() throws Exception {
        int userid = login();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The name row shows the nickname the test server gives, "wxuser" plus the id.
        assertEquals("wxuser" + userid, ((TextView) activity.findViewById(R.id.wx_name)).getText().toString());
        assertEquals(String.valueOf(userid), ((TextView) activity.findViewById(R.id.userid)).getText().toString());

        activity.findViewById(R.id.contract).performClick();
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mobileqq", "QQ");
        // Once QQ is installed, the same row opens a chat link with the mqqwpa scheme.
        activity.findViewById(R.id.contract).performClick();
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertTrue(qq.getDataString().startsWith("mqqwpa://im/chat"));

        activity.findViewById(R.id.update).performClick();
        waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        // The check URL is set on the UpdateHelper singleton and stays in effect. The
        // "appmutiple.host" system property gives the server base, so api/missing gets a failing
        // answer.
        UpdateHelper.getInstance().setCheckUrl(System.getProperty("appmutiple.host") + "api/missing");
        activity.findViewById(R.id.update).performClick();
        waitFor(() -> "检测更新失败".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.history_list).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.feedback_1).performClick();
        assertEquals(UsageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.shortcut).performClick();
        // The shortcut row opens the same mutipleDialog as Main's shortcut action.
        assertTrue(ShadowDialog.getLatestDialog() instanceof mutipleDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
