package com.callavan.appmutiple.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that spread out from the centre and fade, drawn behind the icon of the app being started.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFF3F9FFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < 3; i++) {
            float f = ((phase + i * 33) % 100) / 100f;
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * f, paint);
        }
        phase = (phase + 2) % 100;
        // Next frame only while shown; a detached view is not drawn, so the loop stops there.
        if (isAttachedToWindow()) postInvalidateDelayed(30);
    }
}
