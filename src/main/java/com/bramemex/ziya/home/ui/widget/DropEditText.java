/*
 * A horizontal layout holding a numeric, single-line EditText and a clickable arrow. setAdapter
 * builds a modal ListPopupWindow anchored under the whole control. Tapping the arrow shows it.
 * Picking a row copies the string at the same index of the values list into the field and closes
 * the popup. The adapter's rows and values must line up by index.
 */
package com.bramemex.ziya.home.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An input field with a drop-down arrow: the arrow opens the adapter's rows, and picking row i
 * puts values.get(i) into the field.
 */
public class DropEditText extends LinearLayout {

    /**
     * Created in the constructor and never replaced. setText and getText read and write it.
     */
    private EditText editText;
    /**
     * Null until setAdapter runs, and rebuilt on every setAdapter call.
     */
    private ListPopupWindow popupWindow;
    /**
     * Holds the text for each popup row. It is the caller's list, kept as passed and not copied.
     */
    private List<String> values = new ArrayList<>();

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // Only number input is offered by the keyboard.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setSingleLine();
        // Width 0 with weight 1 lets the field take all space the arrow leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(context);
        arrow.setText("▼");
        arrow.setGravity(Gravity.CENTER);
        // 8 dp converted to pixels. For example, density 2 gives 16 px on every side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        arrow.setPadding(padding, padding, padding, padding);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setAdapter the arrow does nothing.
                if (popupWindow != null) {
                    popupWindow.show();
                }
            }
        });
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(BaseAdapter adapter, List<String> values) {
        this.values = values;
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows beyond the end of values fill no text, but the popup still closes.
                if (position < DropEditText.this.values.size()) {
                    setText(DropEditText.this.values.get(position));
                }
                popupWindow.dismiss();
            }
        });
    }

    public void setText(String text) {
        editText.setText(text);
        // Puts the cursor after the new text instead of at the start.
        editText.setSelection(editText.getText().length());
    }

    public String getText() {
        return editText.getText().toString();
    }
}
