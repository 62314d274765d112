// Small replacement written for this project for the image-crop library com.kevin.crop (not the library's code).
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picture to crop. The picture is loaded on the main looper after setImageUri returns,
 * so a listener set right after the call still hears the outcome.
 */
public class TransformImageView extends ImageView {
    protected Bitmap mBitmap;
    private TransformImageListener mListener;

    public TransformImageView(Context context) {
        super(context);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mListener = listener;
    }

    public void setImageUri(final Uri uri) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Exception error = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null) throw new IOException("Cannot decode " + uri);
                setImageBitmap(mBitmap = b);
            } catch (Exception e) {
                error = e;
            }
            if (mListener == null) return;
            if (error == null) mListener.onLoadComplete();
            else mListener.onLoadFailure(error);
        });
    }

    public interface TransformImageListener {
        void onRotate(float currentAngle);

        void onScale(float currentScale);

        void onLoadComplete();

        void onLoadFailure(Exception e);
    }
}
