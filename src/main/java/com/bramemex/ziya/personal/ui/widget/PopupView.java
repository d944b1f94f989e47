/*
 * Builds a half-screen PopupWindow at the bottom holding two equal-width ListViews. The left
 * adapter shows keys. The right adapter wraps a list that the left click handler refills from
 * values. A click on the right reports the key remembered in selectedKey with the tapped entry,
 * then dismisses. The first key is selected before showing, so the right column opens already
 * filled for it.
 */
package com.bramemex.ziya.personal.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A two-column picker at the bottom of the screen: the left column lists the keys, the right one
 * the entries of the key tapped on the left. Tapping an entry hands both back and closes.
 */
public class PopupView {

    public interface OnSelectItem {
        /**
         * org1 is the selected key and org2 the tapped entry from its list.
         */
        void selectItem(String org1, String org2);
    }

    public void showWindow(Activity activity, final List<String> keys, final HashMap<String, List<String>> values, final OnSelectItem onSelectItem) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        ListView left = new ListView(activity);
        ListView right = new ListView(activity);
        content.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        content.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        // Half the display height in pixels, e.g. 960 on a screen 1920 pixels tall.
        int height = activity.getResources().getDisplayMetrics().heightPixels / 2;
        final PopupWindow window = new PopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT, height, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // A background drawable plus outside touch lets a tap outside the window close it;
        // focusable, set true above, also lets Back close it.
        window.setOutsideTouchable(true);

        left.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, keys));
        final List<String> rightItems = new ArrayList<>();
        final ArrayAdapter<String> rightAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rightItems);
        right.setAdapter(rightAdapter);
        // A one-element array, so the final local can be changed from inside the listeners.
        final String[] selectedKey = new String[1];
        left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedKey[0] = keys.get(position);
                // rightItems is the list the adapter reads, so clearing it, refilling it and
                // notifying updates the right column in place.
                rightItems.clear();
                List<String> entries = values.get(selectedKey[0]);
                // A key missing from values leaves the right column empty.
                if (entries != null) {
                    rightItems.addAll(entries);
                }
                rightAdapter.notifyDataSetChanged();
            }
        });
        right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedKey[0] is set by then, since the right column only has rows after a left
                // click.
                onSelectItem.selectItem(selectedKey[0], rightItems.get(position));
                window.dismiss();
            }
        });
        if (!keys.isEmpty()) {
            // Runs the left listener for row 0 as a tap would; the null view does no harm because
            // that listener never reads it.
            left.performItemClick(null, 0, 0);
        }
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
