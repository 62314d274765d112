package com.callavan.appmutiple;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Base of the tests: the server replacement on a free loopback port, and shared steps. */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {
    /** Runs the static setup below outside the sandbox, before Robolectric makes the application that reads the address. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> test) throws Exception {
            super(test);
            Class.forName(AppTest.class.getName());
        }
    }

    static {
        if (System.getProperty("appmutiple.host") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                int port = socket.getLocalPort();
                socket.close();
                // The server replacement (stubs/server, default package) is on the test class path.
                Class.forName("AppServer").getMethod("main", String[].class)
                        .invoke(null, (Object) new String[]{String.valueOf(port)});
                System.setProperty("appmutiple.host", "http://127.0.0.1:" + port + "/AppmutipleService/");
            } catch (ReflectiveOperationException | IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The host application's shadow: intents started from the application context. */
    protected static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** A real PNG, as the icon bytes the app stores. */
    protected static byte[] icon() throws IOException {
        return context().getResources().openRawResource(R.mipmap.ic_launcher).readAllBytes();
    }

    /** Runs the main looper until the condition holds (network replies arrive on worker threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("condition not reached", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** POSTs a form to the server replacement, as a billing provider or the maker would. */
    protected static String post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("appmutiple.host") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs a fresh user in at the server and stores it as LoginActivity does; returns the user id. */
    protected static int login() throws IOException {
        String ret = post("api/login?appid=321&", "wxcode=" + System.nanoTime() + "&channel=official&key=k");
        int userid = Integer.parseInt(ret.replaceAll(".*\"userid\":(\\d+).*", "$1"));
        context().getSharedPreferences("user", 0).edit()
                .putInt("userid", userid)
                .putString("openid", ret.replaceAll(".*\"openid\":\"([^\"]*)\".*", "$1"))
                .putString("wxnickname", ret.replaceAll(".*\"wxnickname\":\"([^\"]*)\".*", "$1"))
                .commit();
        return userid;
    }

    /** Installs a launchable package in the host's package manager. */
    protected static void install(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(context().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter("android.intent.action.MAIN");
        filter.addCategory("android.intent.category.LAUNCHER");
        pm.addIntentFilterForActivity(main, filter);
    }
}
