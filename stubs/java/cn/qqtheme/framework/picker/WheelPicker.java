// Stand-in for AndroidPicker's (cn.qqtheme.framework) WheelPicker, the base of its picker dialogs.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

// A dialog with cancel / submit on top and the picker's wheels below; submit hands the chosen values to the
// picker's listener.
public abstract class WheelPicker {
    protected final Activity activity;
    private Dialog dialog;
    protected boolean cycleDisable = true;
    /**
     * Stored but never read here, so the wheels show android.widget.NumberPicker's own item count;
     * in AndroidPicker it sets how many items show around the selected one.
     */
    protected int offset = 3;
    protected int textColor = Color.BLACK;
    /**
     * Kept only: the wheels built here never apply it, while AndroidPicker uses it to style the
     * divider between items.
     */
    protected WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
    private int topLineColor = 0xFFDDDDDD;
    private CharSequence cancelText = "Cancel";
    private int cancelTextColor = Color.BLACK;
    private CharSequence submitText = "OK";
    private int submitTextColor = Color.BLACK;
    private int pressedTextColor = 0xFF0288CE;
    private boolean canceledOnTouchOutside = true;
    private int gravity = Gravity.BOTTOM;
    private int padding;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * One colour only, and WheelView applies it only from API 29; AndroidPicker's WheelPicker also
     * takes a separate colour for the selected item.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        dividerConfig = config;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setPressedTextColor(int pressedTextColor) {
        this.pressedTextColor = pressedTextColor;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    protected WheelView createWheelView(List<String> items, int selectedIndex) {
        WheelView wheel = new WheelView(activity);
        wheel.setItems(items, selectedIndex);
        wheel.setCycleDisable(cycleDisable);
        wheel.setTextColorCompat(textColor);
        wheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    protected TextView createLabelView(CharSequence text) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(textColor);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    private TextView createButton(CharSequence text, int color, int gravity) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(gravity | Gravity.CENTER_VERTICAL);
        button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedTextColor, color}));
        int p = (int) (10 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(p, p, p, p);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout topBar = new LinearLayout(activity);
        TextView cancel = createButton(cancelText, cancelTextColor, Gravity.START);
        TextView submit = createButton(submitText, submitTextColor, Gravity.END);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        topBar.addView(cancel);
        topBar.addView(submit);
        root.addView(topBar);

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        View center = makeCenterView();
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(width, height);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected LinearLayout createRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }
}
