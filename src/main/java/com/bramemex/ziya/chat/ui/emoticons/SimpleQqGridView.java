/*
 * Fills a seven-column grid with one centered 24sp text cell per entry of QqEmoticonsUtil.EMOJIS,
 * in that order. A click inserts the emoji into whichever EditText has focus in the hosting
 * activity; size spans come only from a watcher on that input, such as the one
 * initEmoticonsEditText adds.
 */
package com.bramemex.ziya.chat.ui.emoticons;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * A plain grid of all the emoji; a click puts the emoji at the cursor of the activity's focused
 * input.
 */
public class SimpleQqGridView extends GridView {

    public SimpleQqGridView(Context context) {
        this(context, null);
    }

    public SimpleQqGridView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        // Resource id 0 is passed because getView builds its own TextView and never inflates a
        // layout.
        setAdapter(new ArrayAdapter<String>(context, 0, QqEmoticonsUtil.EMOJIS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused when it is a TextView; its params, gravity, size and
                // text are set again every time.
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        EmoticonsKeyboardUtils.dip2px(context, 44)));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(24);
                tv.setText(getItem(position));
                return tv;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only an activity can report its focused view; in any other context a click does
                // nothing.
                if (!(context instanceof Activity)) {
                    return;
                }
                View focus = ((Activity) context).getCurrentFocus();
                if (focus instanceof EditText) {
                    EditText et = (EditText) focus;
                    // getSelectionStart can be -1 when there is no cursor, and the max then
                    // inserts at 0; a selected range is not replaced, the emoji goes in before it.
                    et.getText().insert(Math.max(et.getSelectionStart(), 0), QqEmoticonsUtil.EMOJIS[position]);
                }
            }
        });
    }
}
