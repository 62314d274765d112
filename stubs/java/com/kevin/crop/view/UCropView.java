// Small replacement written for this project for the image-crop library com.kevin.crop (not the library's code).
package com.kevin.crop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The picture with the crop overlay on top, both filling this frame. */
public class UCropView extends FrameLayout {
    private final GestureCropImageView mCropImageView;
    private final OverlayView mOverlayView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(mCropImageView = new GestureCropImageView(context));
        addView(mOverlayView = new OverlayView(context));
        mCropImageView.mOverlay = mOverlayView;
        mOverlayView.mImage = mCropImageView;
    }

    public GestureCropImageView getCropImageView() {
        return mCropImageView;
    }

    public OverlayView getOverlayView() {
        return mOverlayView;
    }
}
