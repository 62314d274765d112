// Small replacement written for this project for EasyRecyclerView (com.jude.easyrecyclerview); not the library's code.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even space below each row of a vertical list; optionally at both sides and above the first row.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean edgeSide;
    private boolean start;

    public SpaceDecoration(int spacePx) {
        space = spacePx;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        edgeSide = paddingEdgeSide;
    }

    /** The adapters here have no header or footer rows, so this changes nothing. */
    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
    }

    public void setPaddingStart(boolean paddingStart) {
        start = paddingStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int side = edgeSide ? space : 0;
        outRect.set(side, start && parent.getChildAdapterPosition(view) == 0 ? space : 0, side, space);
    }
}
