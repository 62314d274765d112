/*
 * Builds a crop screen on the UCrop widgets. It reads the input and output URIs, plus optional
 * aspect-ratio and maximum-size limits, from the hosting CropActivity's intent, loads the image
 * into the gesture crop view and fades the view in once loading ends. The finish button crops the
 * image, writes it as JPEG to the output URI and returns it with the aspect ratio; cancel just
 * closes the activity. Failures store the exception as an error result on the activity, under the
 * extra names the crop library uses.
 */
package com.callavan.appmutiple.view.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import butterknife.BindView;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.LineView;
import com.callavan.appmutiple.view.activities.CropActivity;
import com.kevin.crop.UCrop;
import com.kevin.crop.util.BitmapLoadUtils;
import com.kevin.crop.view.GestureCropImageView;
import com.kevin.crop.view.OverlayView;
import com.kevin.crop.view.TransformImageView;
import com.kevin.crop.view.UCropView;

import java.io.OutputStream;

public class CropView extends LineView{
    @BindView(R.id.finish_crop)
    Button finish;
    @BindView(R.id.cancel_crop)
    Button cancel;
    @BindView(R.id.mCropView)
    UCropView mUCropView;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    /**
     * Destination of the cropped image, read from the intent in setImageData and written by
     * cropAndSaveImage.
     */
    private Uri mOutputUri;
    private CropActivity mCropActivity;
    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.activity_crop_view,this);
    }

    @Override
    protected void initView() {
        // The context is cast to CropActivity, so this view must live inside that activity;
        // initCrops reads that activity's intent.
        mCropActivity = (CropActivity) mContext;
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        initCrops();
    }

    @Override
    protected void initEvent() {
        // Only load completion and load failure matter here; the rotate and scale callbacks are
        // left empty.
        mGestureCropImageView.setTransformImageListener(mImageListener);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropAndSaveImage();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {mCropActivity.finish();}
        });
    }

    private void initCrops() {
        // Pinch zoom is on and rotation is off. The overlay dims the area outside the crop frame
        // with translucent black and draws a rectangular frame without a grid.
        mGestureCropImageView.setScaleEnabled(true);
        mGestureCropImageView.setRotateEnabled(false);

        mOverlayView.setDimmedColor(Color.parseColor("#AA000000"));
        mOverlayView.setOvalDimmedLayer(false);
        mOverlayView.setShowCropFrame(true);
        mOverlayView.setShowCropGrid(false);
        Intent intent = mCropActivity.getIntent();
        setImageData(intent);
    }
    private void setImageData(Intent intent) {
        Uri inputUri = intent.getParcelableExtra("com.kevin.crop.InputUri");
        mOutputUri = intent.getParcelableExtra("com.kevin.crop.OutputUri");

        // Both URIs are required; if either is missing, or if loading throws, the error is set as
        // the result and the activity is asked to finish.
        if (inputUri != null && mOutputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri);
            } catch (Exception e) {
                setResultException(e);
                mCropActivity.finish();
            }
        } else {
            setResultException(new NullPointerException("Both input and output Uri must be specified"));
            mCropActivity.finish();
        }

        // The aspect ratio is X divided by Y only when both are positive: 16 and 9 give about
        // 1.78, while a zero or negative side passes 0.0F instead.
        if (intent.getBooleanExtra("com.kevin.crop.AspectRatioSet", false)) {
            float aspectRatioX = intent.getFloatExtra("com.kevin.crop.AspectRatioX", 0);
            float aspectRatioY = intent.getFloatExtra("com.kevin.crop.AspectRatioY", 0);
            if (aspectRatioX > 0 && aspectRatioY > 0) {
                mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
            } else {
                mGestureCropImageView.setTargetAspectRatio(0.0F);
            }
        }
        // A maximum output size is applied only when both sides are positive; otherwise a warning
        // is logged and no limit is set.
        if (intent.getBooleanExtra("com.kevin.crop.MaxSizeSet", false)) {
            int maxSizeX = intent.getIntExtra("com.kevin.crop.MaxSizeX", 0);
            int maxSizeY = intent.getIntExtra("com.kevin.crop.MaxSizeY", 0);
            if (maxSizeX > 0 && maxSizeY > 0) {
                mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
                mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
            } else {
                Log.w("CropActivity", "EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
            }
        }
    }
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {}

        @Override
        public void onScale(float currentScale) {}

        @Override
        public void onLoadComplete() {
            // When the fade starts, the view is made visible and the image is fitted to the crop
            // bounds, so the first visible frame already shows the fitted image.
            Animation fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.crop_fade_in);
            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mUCropView.setVisibility(VISIBLE);
                    mGestureCropImageView.setImageToWrapCropBounds();
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mUCropView.startAnimation(fadeInAnimation);
        }

        @Override
        public void onLoadFailure(Exception e) {
            setResultException(e);
            mCropActivity.finish();
        }
    };
    private void cropAndSaveImage() {
        // The stream is declared outside the try so that the finally block can close it whether
        // the crop, the stream open or the compress step fails.
        OutputStream outputStream = null;
        try {
            Bitmap croppedBitmap = mGestureCropImageView.cropImage();
            if (croppedBitmap != null) {
                outputStream = mCropActivity.getContentResolver().openOutputStream(mOutputUri);
                // The image is written as JPEG at quality 85 and the bitmap is recycled right
                // after. The output URI and target ratio are then set as the result before the
                // activity closes.
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                croppedBitmap.recycle();
                setResultUri(mOutputUri, mGestureCropImageView.getTargetAspectRatio());
                mCropActivity.finish();
            } else {
                // A null crop only sets the error result; the activity stays open.
                setResultException(new NullPointerException("CropImageView.cropImage() returned null."));
            }
        } catch (Exception e) {
            setResultException(e);
            mCropActivity.finish();
        } finally {
            BitmapLoadUtils.close(outputStream);
        }
    }


    /**
     * The success result carries the output URI and the aspect ratio under the crop library's
     * extra names, where the caller reads them back.
     */
    private void setResultUri(Uri uri, float resultAspectRatio) {
        mCropActivity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("com.kevin.crop.OutputUri", uri)
                .putExtra("com.kevin.crop.CropAspectRatio", resultAspectRatio));
    }

    /**
     * UCrop.RESULT_ERROR marks failure; the Throwable travels under the Error extra.
     */
    private void setResultException(Throwable throwable) {
        mCropActivity.setResult(UCrop.RESULT_ERROR, new Intent()
                .putExtra("com.kevin.crop.Error", throwable));
    }
}
