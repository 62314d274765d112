/*
 * Runs the main screen and its picture-cropping flow. onCreate binds MainView, builds
 * MainPresenter and starts an automatic update check, where cancelling a forced update closes the
 * activity. A picked gallery image goes to UCrop with a fixed cache file as output. The crop
 * result is decoded into a bitmap and handed to the registered OnPictureSelectedListener, and crop
 * errors become toasts. Back must be pressed twice within two seconds to exit the app, and the
 * onStart to onDestroy overrides only log.
 */
package com.callavan.appmutiple.view.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.update.UpdateHelper;
import com.dou361.update.listener.ForceListener;
import com.dou361.update.type.UpdateType;
import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;
import com.callavan.appmutiple.presenter.MainPresenter;
import com.callavan.appmutiple.utils.ActivityManager;
import com.callavan.appmutiple.view.ui.MainView;
import com.kevin.crop.UCrop;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MainActivity extends BaseActivity {

    /**
     * Compared with requestCode in onActivityResult, so whatever starts the gallery pick must use
     * this same value.
     */
    private static final int GALLERY_REQUEST_CODE = 0;
    /**
     * Crop output target: cropImage.jpeg in the cache dir, the same file for every crop.
     */
    private Uri mUri;
    private OnPictureSelectedListener mOnPictureSelectedListener;

    @BindView(R.id.mainView)
    MainView mainView;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.e("onCreate", "-------->onCreate");

        mUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));

        unbinder = ButterKnife.bind(this);
        mPresenter = new MainPresenter(mainView, this);


        UpdateHelper.getInstance().setUpdateType(UpdateType.autoupdate).setForceListener(new ForceListener() {
            @Override
            public void onUserCancel(boolean isForce) {
                // Only cancelling a forced update closes the activity; cancelling an optional one
                // is ignored.
                if (isForce) {

                    finish();
                }
            }

        }).check(this);

    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.e("onStart", "------------>onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "------------->onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "--------------->onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("onRestart", "-------------->onRestart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "----------->onDestroy");

    }


    @Override
    public void onBackPressedSupport() {

        long secondTime = System.currentTimeMillis();
        // Example: a press at t=10000 shows the hint and stores 10000; a press at 11500 (gap 1500)
        // exits, while one at 12500 (gap 2500) shows the hint again and stores 12500.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {

            // The analytics agent is told about the process kill before ActivityManager exits the
            // app.
            MobclickAgent.onKillProcess(this);
            ActivityManager.getInstance(this).exitApp();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK results are dispatched by request code, and a crop error by its result code;
        // any other result code goes straight to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    // The picked image's URI becomes the crop source.
                    startCropActivity(data.getData());
                    break;
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR:
                    handleCropError(data);
                    break;
                default:
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        // super is called for every result, so the base class also receives each one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void startCropActivity(Uri uri) {
        // Crops to a square no larger than 512 by 512 into mUri, using CropActivity as the crop
        // screen; the result comes back with UCrop.REQUEST_CROP.
        UCrop.of(uri, mUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(this);

    }

    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        // Without a registered listener the crop is reported as failed, even when UCrop produced
        // an output.
        if (resultUri != null && mOnPictureSelectedListener != null) {

            Bitmap bitmap = null;
            // If decoding fails, the stack trace is printed and the listener still gets the URI,
            // with a null bitmap.
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);

        } else {
            Toast.makeText(MainActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        // UCrop's own error message is shown when there is one; otherwise the generic crop-failure
        // text is shown.
        if (cropError != null) {
            Toast.makeText(MainActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(MainActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null removes
     * it.
     */
    public void setOnPictureSelectedListener(OnPictureSelectedListener listener) {
        mOnPictureSelectedListener = listener;
    }

    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0 is handled: the first grant result alone decides the toast, and an
        // empty result array counts as denied.
        switch (requestCode) {
            case 0:
            //动态申请的request
            {
                Log.e("requestCode", requestCode + "");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "申请处理成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "申请失败", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
        }
    }
}
