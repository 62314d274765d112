/*
 * Static helpers that install, clone and remove apps through LibCore inside SyncTool when/done
 * chains, create launcher shortcuts for a given user, and convert icons between Drawable, Bitmap,
 * PNG bytes and Base64. addApp installs the APK from its path when LibCore does not know the
 * package, or adds it for the next user id when it does, creating that user first if needed. It
 * starts handleOptApp only when the chosen user id stays 0. compressQuality re-encodes a bitmap as
 * JPEG behind a progress dialog and, if decoding fails, shows a shortcut-permission prompt
 * controlled by a SharedPreferences value.
 */
package com.callavan.appmutiple.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.db.AppInfo;
import com.callavan.appmutiple.widget.CommenDialog;
import com.lh.magic.client.core.LibCore;
import com.lh.magic.os.VUserInfo;
import com.lh.magic.os.VUserManager;
import com.lh.magic.remote.InstallResult;
import com.lh.magic.remote.InstalledAppInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class AppTool {
    private ProgressDialog progressDialog;
    public static void addApp(AppInfo info,Context context) {
        // Lambdas can only capture effectively final locals, so the user id picked inside the when
        // block is written to a field of this final holder object and read back in done.
        class AddResult {
            private int userId;
            private AppInfo appInfo;
        }

        final AddResult addResult = new AddResult();

        SyncTool.get()
                .when(() -> {
                    InstalledAppInfo installedAppInfo = LibCore.get().getInstalledAppInfo(info.packageName, 0);
                    if (installedAppInfo != null) {
                        int[] userIds = installedAppInfo.getInstalledUsers();
                        // The next user id is the count of users that already have the package,
                        // e.g. a package installed for users 0 and 1 gives id 2.
                        int nextUserId = userIds.length;
                        addResult.userId = nextUserId;
                        // The user is created only if VUserManager has no entry for that id; its
                        // name is the id plus one, so id 2 is named "3".
                        if (VUserManager.get().getUserInfo(nextUserId) == null) {
                            String nextUserName = Integer.toString(nextUserId + 1);
                            VUserInfo newUserInfo = VUserManager.get().createUser(nextUserName, 2);
                            if (newUserInfo == null) {
                                throw new IllegalStateException();
                            }
                        }
                        // The package is added to the new user from the existing install instead
                        // of installing the APK file again.
                        boolean success = LibCore.get().installPackageAsUser(nextUserId, info.packageName);
                        if (!success) {
                            throw new IllegalStateException();
                        }
                    } else {
                        // Fresh install from the APK file at info.path; fastOpen ORs in an extra
                        // bit, e.g. 8 | 0x20 gives 0x28.
                        int flags = 8;
                        if (info.fastOpen) {
                            flags |= 0x20;
                        }
                        InstallResult res = LibCore.get().installPackage(info.path, flags);
                        if (!res.isSuccess) {
                            throw new IllegalStateException();
                        }
                    }
                })
                .then((res) -> {
                })
                .done((res) -> {
                    // userId is 0 for every fresh install, and also when the package reported no
                    // installed users, so pre-optimisation runs only in those cases.
                    if (addResult.userId == 0) {
                        handleOptApp(info);
                    }
                });


    }

    /**
     * Runs LibCore.preOpt unless the app was added with fastOpen; an IOException is printed and
     * swallowed, so it never escapes the when block.
     */
    private static void handleOptApp(AppInfo data) {
        SyncTool.get()
                .when(() -> {
                    if (!data.fastOpen) {
                        try {
                            LibCore.get().preOpt(data.packageName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .done((res) -> {
                });
    }

    public static void deleteApp(AppInfo info){
        SyncTool.get()
                .when(() -> LibCore.get().uninstallPackage(info.packageName, 0))
                .done((res) -> {
                });
    }


    /**
     * Keeps the original icon and suffixes the label with userId + 1, e.g. user 1 turns "Chat"
     * into "Chat2".
     */
    public static void createShortcut(String packageName,int userId){
        LibCore.OnEmitShortcutListener listener = new LibCore.OnEmitShortcutListener() {
            @Override
            public Bitmap getIcon(Bitmap originIcon) {
                return originIcon;
            }

            @Override
            public String getName(String originName) {
                return originName + (userId + 1);
            }
        };
        LibCore.get().createShortcut(userId, packageName, listener);
    }

    public static void createMainCut(String packageName){
        LibCore.OnEmitShortcutListener listener =  new LibCore.OnEmitShortcutListener() {
            @Override
            public Bitmap getIcon(Bitmap originIcon) {
                return null;
            }

            @Override
            public String getName(String originName) {
                return null;
            }
        };
    }



    // drawable转bitmap
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, and RGB_565 is used only when the
        // drawable reports itself fully opaque. A drawable with no intrinsic size reports -1,
        // which Bitmap.createBitmap rejects with an exception.
        Bitmap bitmap = Bitmap.createBitmap(
                // 取drawable的长宽
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888

                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable paints into its current, possibly
        // empty, rectangle.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // 把drawable内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    // bitmap转drawable
    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(bitmap);
    }

    // bitmap转byte
    public static byte[] bitmapToByte(Bitmap bitmap) {
        // PNG is lossless, so the quality value 100 has no effect on the output.
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // png类型
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
        return bao.toByteArray();
    }
    // byte转bitmap
    public static Bitmap byteToBitmap(byte[] imgByte) {
        // An empty array gives null and a null array throws a NullPointerException; bytes that are
        // not an image make decodeByteArray return null.
        return (imgByte.length == 0) ? null
                : BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
    }

    // drawable变byte
    public static byte[] drawable2Byte(Drawable drawable) {
        return bitmapToByte(drawableToBitmap(drawable));
    }

    // byte变drawable
    public static Drawable Byte2Drawable(byte[] b) {
        // Reverses drawable2Byte; empty or undecodable bytes give a null Drawable because
        // bitmapToDrawable passes null through.
        return bitmapToDrawable(byteToBitmap(b));
    }


    /**
     * 将base64转化成位图
     *
     * @param iconura
     * @return
     */
    public static Bitmap convertStringToIcon(String iconura) {
        Bitmap bitmap = null;
        // Any failure, such as a malformed Base64 string rejected by Base64.decode, is swallowed
        // and leaves the result null.
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(iconura, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * 获取网络Bitmap
     *
     * @param imgUrl
     * @return
     */
    public static Bitmap getBitmap(String imgUrl) {
        Bitmap bm = null;
        try {
            URL url = new URL(imgUrl);
            URLConnection conn = url.openConnection();
            // The cast needs an http or https URL; any other scheme throws ClassCastException,
            // which the catch turns into a null result.
            HttpURLConnection http = (HttpURLConnection) conn;
            // Reading the length opens the connection; it is -1 when the server sends none, which
            // selects the default buffer size below.
            int length = http.getContentLength();
            conn.connect();
            InputStream is;
            is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length)
                    : new BufferedInputStream(is);
            // decodeStream returns null when the response is not a decodable image; network errors
            // go to the catch and also yield null.
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close(); // 关闭流
            if (bm != null) {
                Log.e("bm", "不为空");
            } else {
                Log.e("bm", "为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }


    /**
     * 压缩bitmap质量，解码失败时返回原图
     * @param bitmap
     * @return
     */
    public static Bitmap compressQuality(Bitmap bitmap, ProgressDialog progressDialog, Context context, String name) {
        // A dialog is created only when the argument is null; the reassignment is local to this
        // method and never reaches the caller's reference.
        progressDialog = showProgressDialog(progressDialog, context);
        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //循环判断如果压缩后图片是否大于100MB,大于继续压缩
        while (baos.size() / 1024 / 1024 > 100) {
            options -= 10;//每次都减少10
            // Clearing the buffer makes baos.size() measure only the newest encoding.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // On success the decoded JPEG is returned; if decoding yields null, the original bitmap is
        // returned after closing the dialog, opening the prompt and calling jump.
        ByteArrayInputStream bInt = new ByteArrayInputStream(baos.toByteArray());
        Bitmap newBitmap = BitmapFactory.decodeStream(bInt);
        if (newBitmap != null) {
            closeProgressDialog(progressDialog);
            return newBitmap;
        } else {
            closeProgressDialog(progressDialog);
            openDialog(context);
            jump(context,bitmap,name);
            return bitmap;
        }
    }
    //创建图片操作进度框
    public static ProgressDialog showProgressDialog(ProgressDialog progressDialog,Context context) {
        // An existing dialog is returned unchanged, whether or not it is still showing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("生成图片中...");
            progressDialog.show();
        }
        return progressDialog;
    }
    //关闭进度框
    public static void closeProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static void jump(Context context, Bitmap mbitmap, String name) {
    }

    /**
     * The prompt is shown unless the int stored under "boolean" in the "user" preferences equals
     * 1. The listener stores 2 for either button, and because only 1 hides the prompt, it shows
     * again on later calls.
     */
    public static void openDialog(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        int anInt = sharedPreferences.getInt("boolean", 0);
        if(anInt != 1){
            String msg = "由于系统限制，可能添加失败，若不能创建桌面快捷诶方式，请按照以下方式操作：";
            String scrollMsg = "点击【开启】，选择【权限管理】允许【桌面快捷方式】";
            CommenDialog mCommenDialog = new CommenDialog(mContext, R.style.dialog, msg, scrollMsg,
                    "去开启", "以后开启", true, new CommenDialog.OnCloseListener() {
                @Override
                public void click(Dialog dialog, boolean confirm) {
                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putInt("boolean",2);
                    // apply commits to memory at once and writes to disk in the background.
                    edit.apply();
                }

            });
            mCommenDialog.setTitle("需要打开快捷方式的权限").show();
        }

    }
}
