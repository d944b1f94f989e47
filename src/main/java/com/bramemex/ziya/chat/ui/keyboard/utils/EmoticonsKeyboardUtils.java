/*
 * Static helpers that turn dp into pixels and that show or hide the soft keyboard through
 * InputMethodManager.
 */
package com.bramemex.ziya.chat.ui.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EmoticonsKeyboardUtils {

    /**
     * Rounds to the nearest pixel: 44 dp at density 1.5 gives 44 * 1.5 + 0.5 = 66.5, which the
     * cast makes 66.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Focuses the edit text and asks for the soft keyboard on it.
     */
    public static void openSoftKeyboard(EditText et) {
        if (et == null) {
            return;
        }
        // Makes the field focusable first, because requestFocus does nothing on a view that cannot
        // take focus.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 0);
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public static void closeSoftKeyboard(Context context) {
        // Only an Activity has a focused view to hide the keyboard from; any other context does
        // nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            closeSoftKeyboard(focus);
        }
    }

    public static void closeSoftKeyboard(View view) {
        // A view without a window token is not attached, so there is no window to hide the
        // keyboard from.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
