/*
 * Frame layout whose second child can be dragged sideways over the first with ViewDragHelper.
 * Touch events go to the helper, which moves only the second child and never changes its top. On
 * release the child settles at one of two left offsets, and computeScroll keeps driving that
 * animation frame by frame. The first and second children are taken from the inflated layout, so
 * the group expects at least two XML children.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class DragViewGroup extends FrameLayout {
    /**
     * Built in every constructor. Touch handling and settling both go through it.
     */
    public ViewDragHelper viewDragHelper;

    //可以滑动的布局
    public View firstChildView;//第一个布局
    public View draggableView;//第二个布局可以被拖拽移动

    /**
     * Measured width of the first child, refreshed on each size change.
     */
    public int contentWidth;//第一个布局的宽度


    public DragViewGroup(Context context) {
        super(context);
        initDragHelper();//初始化辅助类
    }

    public DragViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();//初始化辅助类
    }

    public DragViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();//初始化辅助类
    }

    /**
     * dragCallback is a field initializer, so it has already been assigned before any constructor
     * body calls this.
     */
    public final void initDragHelper(){
        viewDragHelper = ViewDragHelper.create(this,dragCallback);
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the view one step of the release animation. The next frame is
        // posted only while the animation is still running.
        if (viewDragHelper.continueSettling(true)){
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {


        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the second child can be dragged; touches on the first child start no drag.
            return draggableView == child;
        }

        @Override
        public int clampViewPositionVertical(View child, int newTop, int dy) {
            // Keeps the dragged view's top at 0, so it moves horizontally only.
            return 0;
        }
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // 左边距小于500时滑回原位，否则停在300处
            if (draggableView.getLeft() < 500) {
                viewDragHelper.smoothSlideViewTo(draggableView, 0, 0);
                ViewCompat.postInvalidateOnAnimation(DragViewGroup.this);
            }else{
                viewDragHelper.smoothSlideViewTo(draggableView, 300, 0);
                ViewCompat.postInvalidateOnAnimation(DragViewGroup.this);

            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // No horizontal limit: any left, including negative values, is accepted while
            // dragging.
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }
    };

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Relies on firstChildView having been set in onFinishInflate, which runs before the first
        // size change.
        contentWidth = firstChildView.getMeasuredWidth();//获取第一个布局的宽度
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Child order in the layout decides the roles: index 0 stays still and index 1 is
        // draggable.
        firstChildView = getChildAt(0);
        draggableView = getChildAt(1);
    }

    /**
     * 处理事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides from the event stream whether a drag has started and the group should
        // take the gesture.
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the release.
        return true;
    }
}
