// Stand-in for AndroidPicker's (cn.qqtheme.framework) NumberPicker: one wheel of numbers from a range and step.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class NumberPicker extends WheelPicker {

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    private final List<Number> numbers = new ArrayList<>();
    private int selectedIndex;
    private String label = "";
    private OnNumberPickListener listener;
    private WheelView wheel;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    /**
     * Only int ranges are taken here; AndroidPicker's NumberPicker also offers a double range with
     * a double step.
     */
    public void setRange(int startNumber, int endNumber, int step) {
        numbers.clear();
        for (int i = startNumber; step > 0 ? i <= endNumber : i >= endNumber; i += step) {
            numbers.add(i);
            if (step == 0) {
                break;
            }
        }
    }

    // Selects the given value when it is in the range.
    public void setSelectedItem(int item) {
        for (int i = 0; i < numbers.size(); i++) {
            if (numbers.get(i).intValue() == item) {
                selectedIndex = i;
                return;
            }
        }
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        List<String> items = new ArrayList<>();
        for (Number number : numbers) {
            items.add(String.valueOf(number));
        }
        LinearLayout row = createRow();
        wheel = createWheelView(items, selectedIndex);
        row.addView(wheel);
        if (!label.isEmpty()) {
            row.addView(createLabelView(label));
        }
        return row;
    }

    @Override
    protected void onSubmit() {
        if (numbers.isEmpty()) {
            return;
        }
        selectedIndex = wheel.getSelectedIndex();
        if (listener != null) {
            listener.onNumberPicked(selectedIndex, numbers.get(selectedIndex));
        }
    }
}
