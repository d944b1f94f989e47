// Stand-in for AndroidPicker's (cn.qqtheme.framework) OptionPicker: one wheel of text options.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final List<String> items;
    private int selectedIndex;
    private OnOptionPickListener listener;
    private WheelView wheel;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = new ArrayList<>(items);
    }

    /**
     * Selection is by index only; AndroidPicker's OptionPicker can also select by the item's text
     * (setSelectedItem).
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createRow();
        wheel = createWheelView(items, selectedIndex);
        row.addView(wheel);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (items.isEmpty()) {
            return;
        }
        selectedIndex = wheel.getSelectedIndex();
        if (listener != null) {
            listener.onOptionPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
