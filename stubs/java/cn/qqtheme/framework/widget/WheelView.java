// Stand-in for AndroidPicker's (cn.qqtheme.framework) WheelView: a wheel of text items, on android.widget.NumberPicker.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.os.Build;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    // Kept for the callers' settings; android.widget.NumberPicker draws its own divider.
    public static class DividerConfig {
        int color = 0xFF83CDE6;
        float ratio = 0.1f;

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }
    }

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> items, int selectedIndex) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(items.size() - 1, 0));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        setSelectedIndex(selectedIndex);
    }

    public void setSelectedIndex(int index) {
        setValue(Math.max(getMinValue(), Math.min(index, getMaxValue())));
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public void setCycleDisable(boolean cycleDisable) {
        setWrapSelectorWheel(!cycleDisable);
    }

    /**
     * android.widget.NumberPicker.setTextColor exists only from API 29, so on older systems the
     * colour is dropped; AndroidPicker's WheelView colours its text on any level.
     */
    public void setTextColorCompat(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
        }
    }
}
