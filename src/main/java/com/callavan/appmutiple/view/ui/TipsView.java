/*
 * Draws a dimming overlay with one spotlight. The view paints a half-transparent black background,
 * and once setSqureLocation supplies bounds and invalidates, onDraw erases an oval inside them,
 * traces it with a white dashed outline and places the launcher icon just above and to the left of
 * it. Until bounds are set, only the plain overlay shows.
 */
package com.callavan.appmutiple.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.callavan.appmutiple.R;

public class TipsView extends FrameLayout {
    private Context mContext;
    /**
     * Left, top, right and bottom of the spotlight in this view's pixels; it needs at least four
     * entries or onDraw throws ArrayIndexOutOfBoundsException.
     */
    private int []mSqureLocation;
    public TipsView(Context context) {
        super(context);
        initView();
    }


    public TipsView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Setting a background also keeps the layout from skipping its own draw step, so onDraw is
        // called.
        setBackgroundColor(Color.parseColor("#7f000000"));
    }

    public void setSqureLocation(int[] mSqureLocation) {
        this.mSqureLocation = mSqureLocation;
        // invalidate schedules a redraw so the new spot appears.
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mSqureLocation!=null){
            Paint paintarc=new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLEAR replaces the pixels under the shape with transparent ones, cutting a hole in
            // the dim background.
            PorterDuffXfermode porterDuffXfermode=new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            paintarc.setXfermode(porterDuffXfermode);


            paintarc.setAntiAlias(true);
            RectF rectF = new RectF(mSqureLocation[0], mSqureLocation[1], mSqureLocation[2], mSqureLocation[3]);
            // A 360-degree sweep fills the whole oval inscribed in rectF; equal width and height
            // give a circle.
            canvas.drawArc(rectF, 0, 360, true, paintarc);

            Paint paintdashed=new Paint(Paint.ANTI_ALIAS_FLAG);
            paintdashed.setStyle(Paint.Style.STROKE);//画笔属性是空心
            paintdashed.setColor(Color.WHITE);
            paintdashed.setStrokeWidth(1);
            //虚线效果
            PathEffect pathEffect=new DashPathEffect(new float[]{10,10},0);
            paintdashed.setPathEffect(pathEffect);
            canvas.drawArc(rectF, 0, 360, true, paintdashed);


            //draw  图像
            Paint paintImage=new Paint(Paint.ANTI_ALIAS_FLAG);
            Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            int w=bitmap.getWidth();
            int h=bitmap.getHeight();
            int carw=20;
            // The icon's right edge ends carw pixels past the spot's left edge, and its bottom
            // sits on the spot's top. With bounds starting at (100, 200) and a 48 x 48 icon, it is
            // drawn at (72, 152) and covers x 72 to 120.
            int l=mSqureLocation[0]-w+carw;
            int t=mSqureLocation[1]-h;

            canvas.drawBitmap(bitmap,l,t,paintImage);
        }
    }
}
