// Stand-in for AndroidPicker's (cn.qqtheme.framework) DoublePicker: two wheels side by side.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * No setSecondLabel is offered, so only the first wheel can have text beside it; AndroidPicker's
 * DoublePicker also labels its second wheel.
 */
public class DoublePicker extends WheelPicker {

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }

    private final List<String> firstData;
    private final List<String> secondData;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private CharSequence firstPrefixLabel = "";
    private CharSequence firstSuffixLabel = "";
    private OnPickListener listener;
    private WheelView firstWheel;
    private WheelView secondWheel;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = new ArrayList<>(firstData);
        this.secondData = new ArrayList<>(secondData);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        if (firstIndex >= 0 && firstIndex < firstData.size()) {
            selectedFirstIndex = firstIndex;
        }
        if (secondIndex >= 0 && secondIndex < secondData.size()) {
            selectedSecondIndex = secondIndex;
        }
    }

    // Text before and after the first wheel.
    public void setFirstLabel(CharSequence prefixLabel, CharSequence suffixLabel) {
        firstPrefixLabel = prefixLabel == null ? "" : prefixLabel;
        firstSuffixLabel = suffixLabel == null ? "" : suffixLabel;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createRow();
        if (firstPrefixLabel.length() > 0) {
            row.addView(createLabelView(firstPrefixLabel));
        }
        firstWheel = createWheelView(firstData, selectedFirstIndex);
        row.addView(firstWheel);
        if (firstSuffixLabel.length() > 0) {
            row.addView(createLabelView(firstSuffixLabel));
        }
        secondWheel = createWheelView(secondData, selectedSecondIndex);
        row.addView(secondWheel);
        return row;
    }

    @Override
    protected void onSubmit() {
        selectedFirstIndex = firstWheel.getSelectedIndex();
        selectedSecondIndex = secondWheel.getSelectedIndex();
        if (listener != null) {
            listener.onPicked(selectedFirstIndex, selectedSecondIndex);
        }
    }
}
