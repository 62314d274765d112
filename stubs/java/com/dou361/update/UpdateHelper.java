// Small replacement written for this project for the app-update library com.dou361.update (not the library's code).
package com.dou361.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.update.bean.Update;
import com.dou361.update.listener.ForceListener;
import com.dou361.update.listener.UpdateListener;
import com.dou361.update.type.RequestType;
import com.dou361.update.type.UpdateType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Asks the check URL for the newest version; when it is newer than this app, offers it in the
 * app's update dialog, downloads the APK with the download dialog's progress and asks to install it.
 * The views are found by the ids of com.dou361.update.R.
 */
public class UpdateHelper {
    private static UpdateHelper sInstance;
    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private RequestType mMethod = RequestType.get;
    private String mCheckUrl;
    private int mDialogLayout, mDownloadLayout;
    private ParseData mCheckParser;
    private UpdateType mUpdateType = UpdateType.autoupdate;
    private ForceListener mForceListener;
    private UpdateListener mUpdateListener;

    private UpdateHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void init(Context context) {
        sInstance = new UpdateHelper(context);
    }

    public static UpdateHelper getInstance() {
        return sInstance;
    }

    public UpdateHelper setMethod(RequestType method) {
        mMethod = method;
        return this;
    }

    public UpdateHelper setCheckUrl(String url) {
        mCheckUrl = url;
        return this;
    }

    /** Forgets the dialog layouts set before. */
    public UpdateHelper setClearCustomLayoutSetting() {
        mDialogLayout = mDownloadLayout = 0;
        return this;
    }

    public UpdateHelper setDialogLayout(int layout) {
        mDialogLayout = layout;
        return this;
    }

    public UpdateHelper setDialogDownloadLayout(int layout) {
        mDownloadLayout = layout;
        return this;
    }

    public UpdateHelper setCheckJsonParser(ParseData parser) {
        mCheckParser = parser;
        return this;
    }

    /** Online parameters are never fetched, so this parser is not used. */
    public UpdateHelper setOnlineJsonParser(ParseData parser) {
        return this;
    }

    /** Only a checkupdate (asked for by the user) reports "no update" and failures to the UpdateListener. */
    public UpdateHelper setUpdateType(UpdateType type) {
        mUpdateType = type;
        return this;
    }

    public UpdateHelper setForceListener(ForceListener listener) {
        mForceListener = listener;
        return this;
    }

    public UpdateHelper setUpdateListener(UpdateListener listener) {
        mUpdateListener = listener;
        return this;
    }

    public void check(final Activity activity) {
        final UpdateListener listener = mUpdateType == UpdateType.checkupdate ? mUpdateListener : null;
        new Thread(() -> {
            int code = -1;
            String body = null;
            Exception error = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(mCheckUrl).openConnection();
                c.setConnectTimeout(15000);
                c.setReadTimeout(15000);
                if (mMethod == RequestType.post) {
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    c.getOutputStream().close();
                }
                code = c.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(c.getInputStream(), out, 0, null, null);
                body = out.toString("UTF-8");
            } catch (Exception e) {
                error = e;
            }
            onChecked(activity, listener, body, code, error);
        }).start();
    }

    private void onChecked(Activity activity, UpdateListener listener, String body, int code, Exception error) {
        mMain.post(() -> {
            Update update;
            try {
                if (error != null) throw error;
                update = (Update) mCheckParser.parse(body);
                if (update.getVersionCode() <= mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode) update = null;
            } catch (Exception e) {
                if (listener != null) listener.onCheckError(code, String.valueOf(e.getMessage()));
                return;
            }
            if (update != null) {
                if (!activity.isFinishing()) showUpdate(activity, update);
            } else if (listener != null) {
                listener.noUpdate();
            }
        });
    }

    private static Dialog dialog(Activity activity, int layout) {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(layout);
        d.setCancelable(false);
        return d;
    }

    private void showUpdate(Activity activity, Update update) {
        Dialog d = dialog(activity, mDialogLayout);
        ((TextView) d.findViewById(R.id.jjdxm_update_content)).setText(update.getUpdateContent());
        d.findViewById(R.id.jjdxm_update_id_ok).setOnClickListener(v -> {
            d.dismiss();
            download(activity, update);
        });
        d.findViewById(R.id.jjdxm_update_id_cancel).setOnClickListener(v -> {
            d.dismiss();
            if (mForceListener != null) mForceListener.onUserCancel(update.isForce());
        });
        d.show();
    }

    private void download(Activity activity, Update update) {
        Dialog d = dialog(activity, mDownloadLayout);
        ProgressBar bar = d.findViewById(R.id.jjdxm_update_progress_bar);
        TextView text = d.findViewById(R.id.jjdxm_update_progress_text);
        bar.setMax(100);
        d.show();
        File apk = new File(mContext.getCacheDir(), "update.apk");
        new Thread(() -> {
            try {
                URLConnection c = new URL(update.getUpdateUrl()).openConnection();
                long total = c.getContentLengthLong();
                copy(c.getInputStream(), new FileOutputStream(apk), total > 0 ? total : update.getApkSize(), bar, text);
                mMain.post(() -> {
                    d.dismiss();
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                });
            } catch (IOException e) {
                mMain.post(() -> {
                    d.dismiss();
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /** Copies and closes both streams; with a bar, shows each new percent of total on the main looper. */
    private void copy(InputStream in, OutputStream out, long total, ProgressBar bar, TextView text) throws IOException {
        try (InputStream i = in; OutputStream o = out) {
            byte[] b = new byte[8192];
            long done = 0;
            int last = -1;
            for (int n; (n = i.read(b)) > 0; ) {
                o.write(b, 0, n);
                done += n;
                int p = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
                if (bar != null && p != last) {
                    last = p;
                    mMain.post(() -> {
                        bar.setProgress(p);
                        text.setText(p + "%");
                    });
                }
            }
        }
    }
}
