/*
 * Provides a RelativeLayout that inflates a container holding a TXCloudVideoView and exposes that
 * view through getVideoView. Every touch goes to a GestureDetector. A single tap reports this
 * layout to the stored click listener. After setMoveable(true), a drag moves the view by shifting
 * its RelativeLayout margins.
 */
package com.zallero.findmee.newcall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zallero.findmee.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

class TRTCVideoLayout extends RelativeLayout {
    private OnClickListener mClickListener;
    private boolean mMoveable;
    private GestureDetector mSimpleOnGestureListener;
    private ViewGroup mVgFuc;
    private TXCloudVideoView mVideoView;

    public TXCloudVideoView getVideoView() {
        return this.mVideoView;
    }

    public TRTCVideoLayout(Context context) {
        this(context, null);
    }

    public TRTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFuncLayout();
        initGestureListener();
    }

    private void initFuncLayout() {
        // With attachToRoot true, inflate returns this layout, so mVgFuc is the layout itself and
        // the video view is found among the inflated children.
        this.mVgFuc = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_trtc_func, this, true);
        this.mVideoView = (TXCloudVideoView) this.mVgFuc.findViewById(R.id.trtc_tc_cloud_view);
    }

    private void initGestureListener() {
        this.mSimpleOnGestureListener = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                if (TRTCVideoLayout.this.mClickListener != null) {
                    TRTCVideoLayout.this.mClickListener.onClick(TRTCVideoLayout.this);
                }
                return true;
            }

            // Returning true on the down event makes the touch listener consume the gesture, which
            // lets the later scroll and tap-up events reach this detector.
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Drags the view by shifting its margins when moving is enabled
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!TRTCVideoLayout.this.mMoveable) {
                    return false;
                }
                if (TRTCVideoLayout.this.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) TRTCVideoLayout.this.getLayoutParams();
                    // The offset is the current pointer position minus the down position. For
                    // example, leftMargin 100, a down at x 20 and a move at x 35 give a new
                    // leftMargin of 115. With non-RelativeLayout params the view stays put, but
                    // the scroll is still consumed.
                    int leftMargin = (int) (lp.leftMargin + (e2.getX() - e1.getX()));
                    int topMargin = (int) (lp.topMargin + (e2.getY() - e1.getY()));
                    lp.leftMargin = leftMargin;
                    lp.topMargin = topMargin;
                    TRTCVideoLayout.this.setLayoutParams(lp);
                }
                return true;
            }
        });
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return TRTCVideoLayout.this.mSimpleOnGestureListener.onTouchEvent(event);
            }
        });
    }

    /**
     * Overrides View's click listener: the listener is only stored here and invoked from
     * onSingleTapUp, and is never registered with the View.
     */
    public void setOnClickListener(OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void setMoveable(boolean moveable) {
        this.mMoveable = moveable;
    }
}
