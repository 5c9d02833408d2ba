/*
 * Routes touches through a ViewDragHelper so a drag that starts at the enabled edge moves the
 * first child vertically. The child's top stays between 0 and the layout height while dragging. On
 * release the hosting activity is finished or the child is animated back to the top, with
 * computeScroll stepping that animation each frame. Edge tracking is enabled only through
 * setDragEdge.
 */
package com.bralerix.plugin.themestore;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Holds the detail page's content; dragging the content down from the top edge past a third of
 * the layout's height closes the page, a shorter drag lets it settle back.
 */
public class ThemeStoreSwipeBackLayout extends FrameLayout {

    public enum DragEdge {
        TOP(ViewDragHelper.EDGE_TOP);

        final int edgeFlag;

        DragEdge(int edgeFlag) {
            this.edgeFlag = edgeFlag;
        }
    }

    private final ViewDragHelper dragHelper;

    public ThemeStoreSwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setDragEdge(DragEdge dragEdge) {
        dragHelper.setEdgeTrackingEnabled(dragEdge.edgeFlag);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps this layout receiving the rest of the gesture after ACTION_DOWN;
        // with false the helper would never see the following moves.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the child one step of the settle animation; the layout
        // invalidates again each frame until it returns false.
        if (dragHelper.continueSettling(true))
            postInvalidateOnAnimation();
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only a drag that starts at the tracked edge moves the content.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // tryCaptureView refuses every direct capture, so the child is captured here
            // explicitly, and only when a tracked edge drag begins.
            dragHelper.captureChildView(getChildAt(0), pointerId);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero vertical range lets the helper accept vertical drags; horizontal position
            // is never clamped, so it is left unchanged.
            return getHeight();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // With a height of 900, a proposed top of -20 becomes 0 and 1000 becomes 900.
            return Math.max(0, Math.min(top, getHeight()));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Integer division: with a height of 900 the threshold is 300, so a top of 301
            // finishes the activity and 300 settles back.
            if (releasedChild.getTop() > getHeight() / 3) {
                ((Activity) getContext()).finish();
            } else {
                dragHelper.settleCapturedViewAt(releasedChild.getLeft(), 0);
                // Invalidating triggers computeScroll, which drives the settle animation started
                // just above.
                invalidate();
            }
        }
    }
}
