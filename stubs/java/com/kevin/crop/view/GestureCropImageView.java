// Small replacement written for this project for the image-crop library com.kevin.crop (not the library's code).
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The crop is the largest centred rectangle of the target ratio (0: the whole picture), shown by
 * the overlay over the fitted picture. Gestures are not offered, so the crop never moves.
 */
public class GestureCropImageView extends TransformImageView {
    OverlayView mOverlay;
    private float mRatio;
    private int mMaxX, mMaxY;

    public GestureCropImageView(Context context) {
        super(context);
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setRotateEnabled(boolean enabled) {
    }

    public void setTargetAspectRatio(float ratio) {
        mRatio = ratio;
        setImageToWrapCropBounds();
    }

    public float getTargetAspectRatio() {
        return mRatio;
    }

    public void setMaxResultImageSizeX(int x) {
        mMaxX = x;
    }

    public void setMaxResultImageSizeY(int y) {
        mMaxY = y;
    }

    /** Redraws the frame over the picture as it is now shown. */
    public void setImageToWrapCropBounds() {
        if (mOverlay != null) mOverlay.invalidate();
    }

    /** The crop in the picture's pixels. */
    private Rect cropRect() {
        int w = mBitmap.getWidth(), h = mBitmap.getHeight();
        if (mRatio > 0) {
            if (w > h * mRatio) w = Math.max(1, Math.round(h * mRatio));
            else h = Math.max(1, Math.round(w / mRatio));
        }
        int l = (mBitmap.getWidth() - w) / 2, t = (mBitmap.getHeight() - h) / 2;
        return new Rect(l, t, l + w, t + h);
    }

    /** The crop in this view's coordinates, or null when nothing is loaded. */
    RectF frame() {
        if (mBitmap == null || getDrawable() == null) return null;
        RectF f = new RectF(cropRect());
        getImageMatrix().mapRect(f);
        f.offset(getPaddingLeft(), getPaddingTop());
        return f;
    }

    /** Cuts the crop out and scales it down, keeping its ratio, to fit the max size; null when nothing is loaded. */
    public Bitmap cropImage() {
        if (mBitmap == null) return null;
        Rect r = cropRect();
        float s = Math.min(1f, Math.min(mMaxX > 0 ? (float) mMaxX / r.width() : 1f, mMaxY > 0 ? (float) mMaxY / r.height() : 1f));
        Bitmap out = Bitmap.createScaledBitmap(Bitmap.createBitmap(mBitmap, r.left, r.top, r.width(), r.height()),
                Math.max(1, Math.round(r.width() * s)), Math.max(1, Math.round(r.height() * s)), true);
        // The caller recycles the result, so it must never be the shown picture itself.
        return out == mBitmap ? mBitmap.copy(mBitmap.getConfig(), false) : out;
    }
}
