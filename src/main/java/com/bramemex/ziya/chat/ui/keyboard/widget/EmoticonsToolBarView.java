/*
 * Scrollable row of text buttons, one per emoticon set, each tagged with its set's uuid. A click
 * hands the set to the single item click listener. setToolBtnSelect marks the button whose tag
 * equals the given uuid and scrolls it into view.
 */
package com.bramemex.ziya.chat.ui.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramemex.ziya.chat.ui.keyboard.data.PageSetEntity;
import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * Row of buttons, one per emoticon set; a click shows that set, and the button of the shown set
 * is marked.
 */
public class EmoticonsToolBarView extends HorizontalScrollView {

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }

    protected static final int COLOR_SELECT = Color.parseColor("#E5E5E5");
    protected static final int COLOR_NORMAL = Color.TRANSPARENT;

    /**
     * Inner row that holds the buttons, since a HorizontalScrollView takes only one child.
     */
    protected LinearLayout mItemContainer;
    protected OnToolBarItemClickListener mItemClickListeners;

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mItemContainer = new LinearLayout(context);
        mItemContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mItemContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void addToolItemView(final PageSetEntity pageSetEntity) {
        TextView item = new TextView(getContext());
        item.setText(pageSetEntity.getIcon());
        item.setTextSize(20);
        item.setGravity(Gravity.CENTER);
        item.setTag(pageSetEntity.getUuid());
        // Only the first button added starts marked; every later one starts transparent.
        item.setBackgroundColor(mItemContainer.getChildCount() == 0 ? COLOR_SELECT : COLOR_NORMAL);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListeners != null) {
                    mItemClickListeners.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        int size = EmoticonsKeyboardUtils.dip2px(getContext(), 44);
        // Buttons are 44 dp high and one and a half times as wide: at density 2 that is 132 px
        // wide by 88 px high.
        mItemContainer.addView(item, new LinearLayout.LayoutParams(size * 3 / 2, size));
    }

    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < mItemContainer.getChildCount(); i++) {
            View item = mItemContainer.getChildAt(i);
            // Matched by the uuid tag; a null uuid unmarks every button.
            boolean selected = uuid != null && uuid.equals(item.getTag());
            item.setBackgroundColor(selected ? COLOR_SELECT : COLOR_NORMAL);
            if (selected) {
                // Scrolls the marked button's left edge to the start of the row, as far as the
                // scroll range allows.
                smoothScrollTo(item.getLeft(), 0);
            }
        }
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        mItemClickListeners = listener;
    }
}
