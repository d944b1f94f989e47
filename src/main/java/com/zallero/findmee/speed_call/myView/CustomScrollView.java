// Scroll view of the speed intro that tells its listener when it reaches the top or the bottom.
package com.zallero.findmee.speed_call.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private OnScrollViewListener listener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener the scroll is still applied by super; only the edge checks are skipped.
        if (listener == null) {
            return;
        }
        // The first child is the scrolled content, and its measured height is compared with the
        // visible height.
        View child = getChildAt(0);
        // This runs on every scroll change, so onTop or onBottom fires again for each step that
        // stays at an edge. A t below 0 (overscroll) also counts as the top. For example, with a
        // child of 2000 px, a view of 800 px and t at 1200, 1200 + 800 ≥ 2000, so onBottom fires.
        if (t <= 0) {
            listener.onTop();
        } else if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
            listener.onBottom();
        }
    }

    public interface OnScrollViewListener {
        void onTop();

        void onBottom();
    }
}
