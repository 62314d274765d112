/*
 * Follows WeChat sign-in across LoginActivity, WXEntryActivity and Main, with the test server
 * answering api/login. The login button only leads on when the WeChat package is installed. The
 * callback screen stores its code under "wxcode" in the "user" preferences. Login goes on to Main
 * only after a pause and resume, once the code is stored. The last test shows that a stored empty
 * code starts a login attempt without any click.
 */
package com.callavan.appmutiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.callavan.appmutiple.view.activities.LoginActivity;
import com.callavan.appmutiple.view.activities.MainActivity;
import com.callavan.appmutiple.view.activities.ProtocolActivity;
import com.callavan.appmutiple.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** WeChat sign-in through api/wxmsg, the WeChat callback and api/login, then Main. */
public class LoginJobTest extends AppTest {
    /**
     * This is a field because the lambdas given to waitFor cannot assign a local variable.
     */
    private Intent next;

    private Intent nextStarted() {
        // getNextStartedActivity consumes what it returns. Each call yields the next started
        // intent, or null when there is none.
        return app().getNextStartedActivity();
    }

    @Test
    public void weChatSignInStoresUserAndOpensMain() throws IOException {
        install("com.tencent.mm", "WeChat");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.wxLogin).performClick();
        waitFor(() -> (next = nextStarted()) != null);
        assertEquals(WXEntryActivity.class.getName(), next.getComponent().getClassName());
        // The started intent itself is handed to WXEntryActivity, so its "wx_code" extra is what
        // gets stored.
        Robolectric.buildActivity(WXEntryActivity.class, next).setup();
        SharedPreferences prefs = context().getSharedPreferences("user", 0);
        assertEquals(next.getStringExtra("wx_code"), prefs.getString("wxcode", null));

        login.pause().resume();
        waitFor(() -> (next = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The server knows the code's user: the stored fields are its answer.
        String ret = post("api/login?appid=321&", "wxcode=" + prefs.getString("wxcode", null) + "&channel=official&key=k");
        // The same login is repeated with the stored code. The reply must contain exactly the
        // stored userid, openid, nickname and head URL, in that order.
        assertTrue(ret, ret.contains("{\"userid\":" + prefs.getInt("userid", 0) + ",\"openid\":\"" + prefs.getString("openid", null)
                + "\",\"wxnickname\":\"" + prefs.getString("wxnickname", null) + "\",\"wxheadurl\":\"" + prefs.getString("wxheadurl", null) + "\"}"));
    }

    @Test
    public void withoutWeChatToastsAndAgreementOpensProtocol() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wxLogin).performClick();
        waitFor(() -> "您没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Without WeChat, nothing is started.
        assertNull(nextStarted());
        login.findViewById(R.id.xieyi).performClick();
        assertEquals(ProtocolActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedCodeToastsLoginError() {
        // commit writes synchronously, so the empty code is stored before the activity is created.
        context().getSharedPreferences("user", 0).edit().putString("wxcode", "").commit();
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> "登陆错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
        // After the refusal, userid is still unset and reads the default 0.
        assertEquals(0, context().getSharedPreferences("user", 0).getInt("userid", 0));
    }
}
