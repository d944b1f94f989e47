// Stand-in for the maker's title bar (com.mm.framework.titlebar): a bar built in code with a back image on the left, a title in the centre and views on the right.
package com.mm.framework.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.titlebar.barHelper.BarOrder;

public class TitleBarView extends RelativeLayout {
    private final ImageView leftView;
    private final RelativeLayout rightLayout;
    private View centerView;
    private TitleBarCall titleBarCall;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));

        leftView = new ImageView(context);
        leftView.setPadding(dp(12), 0, dp(12), 0);
        leftView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams left = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48));
        left.addRule(ALIGN_PARENT_LEFT);
        left.addRule(CENTER_VERTICAL);
        addView(leftView, left);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarCall != null) {
                    titleBarCall.left_1_click(true);
                }
            }
        });

        // The screens restyle the right view through RelativeLayout.LayoutParams, so it sits in a RelativeLayout.
        rightLayout = new RelativeLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(0, 0, dp(12), 0);
        LayoutParams right = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48));
        right.addRule(ALIGN_PARENT_RIGHT);
        right.addRule(CENTER_VERTICAL);
        addView(rightLayout, right);
    }

    /** A view added with no size (the chat guide's cover) covers the bar. */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
    }

    public void setTitleBarCall(TitleBarCall titleBarCall) {
        this.titleBarCall = titleBarCall;
    }

    public void setTitleBarBackColor(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setLeftImage(int drawableRes) {
        leftView.setImageResource(drawableRes);
    }

    public void setCenterText(String text) {
        setCenterText(text, 0, true);
    }

    public void setCenterText(String text, int colorRes) {
        setCenterText(text, colorRes, true);
    }

    public void setCenterText(String text, int colorRes, boolean bold) {
        TextView title = text(text, colorRes, bold);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setCenterView(title);
    }

    /** A title with a smaller line under it. */
    public void setCenterMainSubText(String main, String sub) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        TextView mainView = text(main, 0, true);
        mainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        TextView subView = text(sub, 0, false);
        subView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        box.addView(mainView);
        box.addView(subView);
        setCenterView(box);
    }

    public View getCenterView() {
        return centerView;
    }

    public void removeCenterView() {
        if (centerView != null) {
            removeView(centerView);
            centerView = null;
        }
    }

    public void setRightText(String text, int colorRes) {
        setRightText(text, colorRes, false);
    }

    /** The text becomes the first right view; a tap on it calls right_1_click. */
    public void setRightText(String text, int colorRes, boolean bold) {
        TextView view = text(text, colorRes, bold);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarCall != null) {
                    titleBarCall.right_1_click();
                }
            }
        });
        setRightView(view);
    }

    /** The view takes the place of the right views. */
    public void setRightView(View view) {
        rightLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        rightLayout.addView(view, params);
    }

    /** The right view in the given place, or null when there is none. */
    public View getRightView(BarOrder order) {
        return rightLayout.getChildAt(order.ordinal());
    }

    private void setCenterView(View view) {
        removeCenterView();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);
        centerView = view;
    }

    private TextView text(String text, int colorRes, boolean bold) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextColor(colorRes != 0 ? getResources().getColor(colorRes) : seeThrough() ? Color.WHITE : 0xFF222222);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    /** A bar the screen made see-through (the chat's, over its dark backdrop) takes white words; a bar with no background stays on the light window. */
    private boolean seeThrough() {
        return getBackground() instanceof ColorDrawable && ((ColorDrawable) getBackground()).getAlpha() == 0;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface TitleBarCall {
        /** The back image on the left was tapped; backable is true for it. */
        void left_1_click(boolean backable);

        void right_1_click();
    }
}
