// Small replacement written for this project for EasyRecyclerView (com.zly.www.easyrecyclerview); not the library's code.
package com.zly.www.easyrecyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

/**
 * Leaves a header above the first row of each group (a row whose tag differs from the previous
 * row's), draws the group's tag there, and keeps the current group's header pinned at the top.
 */
public abstract class StickItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final List<?> data;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int textOffset;

    public StickItemDecoration(Context context, List<?> data) {
        this.context = context;
        this.data = data;
        float density = context.getResources().getDisplayMetrics().density;
        height = (int) (28 * density);
        textOffset = (int) (16 * density);
        text.setTextSize(14 * density);
        text.setColor(0xFFFFFFFF);
        background.setColor(0xFF616161);
    }

    public abstract String getTag(int position);

    /** Takes a colour resource id. */
    public void setStickBackgroundColor(int stickBackgroundColor) {
        background.setColor(context.getResources().getColor(stickBackgroundColor));
    }

    /** Left offset of the tag text, in pixels. */
    public void setStickTextoffset(int stickTextoffset) {
        textOffset = stickTextoffset;
    }

    /** Takes a colour resource id. */
    public void setStickTextColor(int stickTextColor) {
        text.setColor(context.getResources().getColor(stickTextColor));
    }

    private boolean isFirstOfGroup(int position) {
        return position == 0 || !TextUtils.equals(getTag(position), getTag(position - 1));
    }

    private boolean valid(int position) {
        return position != RecyclerView.NO_POSITION && position < data.size();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, valid(position) && isFirstOfGroup(position) ? height : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (valid(position) && isFirstOfGroup(position)) drawHeader(c, getTag(position), left, right, child.getTop() - height);
        }
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (!valid(position)) return;
        int bottom = height;
        // The next group's header pushes the pinned one up as it reaches the top.
        if (position + 1 < data.size() && isFirstOfGroup(position + 1)) bottom = Math.min(height, first.getBottom());
        drawHeader(c, getTag(position), left, right, bottom - height);
    }

    private void drawHeader(Canvas c, String tag, int left, int right, int top) {
        c.drawRect(left, top, right, top + height, background);
        if (tag != null) {
            c.drawText(tag, left + textOffset, top + (height - text.ascent() - text.descent()) / 2, text);
        }
    }
}
