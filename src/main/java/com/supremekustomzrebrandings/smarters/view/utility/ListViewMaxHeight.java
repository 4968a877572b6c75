/*
 * Caps a list's measured height at 300 dp, so the list shrinks to fit its rows below that height
 * and scrolls above it.
 */
package com.supremekustomzrebrandings.smarters.view.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that grows with its rows up to a maximum height, then scrolls, so a file dialog
 * keeps its buttons on screen.
 */
public class ListViewMaxHeight extends ListView {
    private static final int MAX_HEIGHT_DP = 300;

    public ListViewMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts dp to pixels: at density 2.0, 300 dp becomes 600 px, and the int cast drops any
        // fraction.
        int maxHeight = (int) (MAX_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // The parent's height spec is replaced outright by AT_MOST, so the list measures to its
        // content but never beyond maxHeight.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
