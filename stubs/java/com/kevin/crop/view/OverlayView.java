// Small replacement written for this project for the image-crop library com.kevin.crop (not the library's code).
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Dims everything outside the crop frame of its GestureCropImageView, and draws the frame and grid.
 */
public class OverlayView extends View {
    GestureCropImageView mImage;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mDimmedColor;
    /**
     * Frame, grid and oval start off and the dim colour starts at 0, so nothing shows until the
     * setters are called; the library's view takes such defaults from styled attributes.
     */
    private boolean mOval, mShowFrame, mShowGrid;

    public OverlayView(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDimmedColor(int color) {
        mDimmedColor = color;
        invalidate();
    }

    public void setOvalDimmedLayer(boolean oval) {
        mOval = oval;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        mShowFrame = show;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        mShowGrid = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF f = mImage == null ? null : mImage.frame();
        if (f == null) return;
        Path hole = new Path();
        if (mOval) hole.addOval(f, Path.Direction.CW);
        else hole.addRect(f, Path.Direction.CW);
        canvas.save();
        canvas.clipOutPath(hole);
        canvas.drawColor(mDimmedColor);
        canvas.restore();
        if (mShowFrame) canvas.drawRect(f, mPaint);
        if (mShowGrid) for (int i = 1; i < 3; i++) {
            float x = f.left + f.width() * i / 3, y = f.top + f.height() * i / 3;
            canvas.drawLine(x, f.top, x, f.bottom, mPaint);
            canvas.drawLine(f.left, y, f.right, y, mPaint);
        }
    }
}
