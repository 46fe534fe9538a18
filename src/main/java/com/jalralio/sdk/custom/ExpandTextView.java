/*
 * Widens the text view's tap area by 30 px above and below, with none at the sides. It does this
 * by setting a new TouchDelegate on its parent each time its layout bounds change.
 */
package com.jalralio.sdk.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

/**
 * 扩大view的点击区域，重写onLayout
 */
public class ExpandTextView extends TextView {

    private final int TOUCH_ADDITION = 0;

    private int mTouchAdditionBottom = 30;
    private int mTouchAdditionLeft = TOUCH_ADDITION;
    private int mTouchAdditionRight = TOUCH_ADDITION;
    private int mTouchAdditionTop = 30;

    /**
     * These start at -1 so that the first layout always sets a delegate.
     */
    private int mPreviousLeft = -1;
    private int mPreviousRight = -1;
    private int mPreviousBottom = -1;
    private int mPreviousTop = -1;

    public ExpandTextView(Context context) {
        super(context);
    }
    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 布局位置变化时，在父View上设置扩大后的TouchDelegate
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // This runs only when the bounds move, because a parent holds a single TouchDelegate and
        // setting one replaces any earlier delegate.
        if ((left != mPreviousLeft)|| (top != mPreviousTop) || (right != mPreviousRight) || (bottom != mPreviousBottom)) {

            mPreviousLeft = left;
            mPreviousTop = top;
            mPreviousRight = right;
            mPreviousBottom = bottom;

            // Ajust touchable area
            View parent = (View) getParent();
            // The bounds are in the parent's coordinates. For example, left 10, top 100, right 200
            // and bottom 140 give a touch rect of 10, 70, 200, 170.
            parent.setTouchDelegate(new TouchDelegate(new Rect(left - mTouchAdditionLeft,
                    top - mTouchAdditionTop,
                    right + mTouchAdditionRight,
                    bottom + mTouchAdditionBottom),
                    this));
        }
    }



}
