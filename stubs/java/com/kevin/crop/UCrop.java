// Small replacement written for this project for the image-crop library com.kevin.crop (not the library's code).
package com.kevin.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that opens the crop screen, and reads its result.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    private static final String P = "com.kevin.crop.";
    private final Intent mIntent = new Intent();
    private Class<? extends Activity> mTarget;

    private UCrop(Uri in, Uri out) {
        mIntent.putExtra(P + "InputUri", in).putExtra(P + "OutputUri", out);
    }

    public static UCrop of(Uri in, Uri out) {
        return new UCrop(in, out);
    }

    public UCrop withAspectRatio(float x, float y) {
        mIntent.putExtra(P + "AspectRatioSet", true).putExtra(P + "AspectRatioX", x).putExtra(P + "AspectRatioY", y);
        return this;
    }

    public UCrop withMaxResultSize(int x, int y) {
        mIntent.putExtra(P + "MaxSizeSet", true).putExtra(P + "MaxSizeX", x).putExtra(P + "MaxSizeY", y);
        return this;
    }

    public UCrop withTargetActivity(Class<? extends Activity> target) {
        mTarget = target;
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(mIntent.setClass(activity, mTarget), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(P + "OutputUri");
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(P + "Error");
    }
}
