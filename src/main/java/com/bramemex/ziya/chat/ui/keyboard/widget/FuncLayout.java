/*
 * Keeps function panels under int keys in a SparseArray. Every panel is added as a full-size child
 * and hidden, and at most one of them is shown at a time. mCurrentFuncKey holds the key of the
 * shown panel, with DEF_KEY meaning none. Showing and hiding go through setVisibility(boolean),
 * which also passes mHeight to every keyboard listener, so updateHeight should run before a panel
 * is shown. toggleFuncView chooses between the soft keyboard and a panel by comparing the key with
 * the current one.
 */
package com.bramemex.ziya.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the keyboard's function panels (emoticons, gifts, red packets, more ...), each under a
 * key, and shows at most one of them at a time in the room of the soft keyboard.
 */
public class FuncLayout extends LinearLayout {

    /** Key when no panel is shown (only the soft keyboard, or nothing). */
    public static final int DEF_KEY = Integer.MIN_VALUE;

    public interface OnFuncKeyBoardListener {
        /** The panel area opened with the given height. */
        void onFuncPop(int height);

        /** The panel area closed. */
        void onFuncClose();
    }

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    /**
     * Panels by key; the same views are also children of this layout.
     */
    private final SparseArray<View> mFuncViewArrayMap = new SparseArray<>();
    private int mCurrentFuncKey = DEF_KEY;
    /**
     * Panel height last set through updateHeight, 0 until then; onFuncPop reports this value.
     */
    protected int mHeight = 0;
    private final List<OnFuncKeyBoardListener> mListenerList = new ArrayList<>();
    private OnFuncChangeListener onFuncChangeListener;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Adds a panel under the key; a key that already has one keeps the first.
     */
    public void addFuncView(int key, View view) {
        // A second view for a key already in use is neither stored nor added.
        if (mFuncViewArrayMap.get(key) != null) {
            return;
        }
        mFuncViewArrayMap.put(key, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A new panel stays hidden until showFuncView picks it.
        view.setVisibility(GONE);
    }

    public void hideAllFuncView() {
        for (int i = 0; i < mFuncViewArrayMap.size(); i++) {
            mFuncViewArrayMap.valueAt(i).setVisibility(GONE);
        }
        // Resetting the key makes isOnlyShowSoftKeyboard true again.
        mCurrentFuncKey = DEF_KEY;
        setVisibility(false);
    }

    /**
     * A click on a panel's button: when that panel is shown, the soft keyboard takes its place (or
     * is closed when already up); otherwise the soft keyboard closes and the panel shows.
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        // Example: with the panel of key 1 shown, pressing key 1 closes the keyboard if it is up
        // and opens it if it is down; the panel itself is not hidden here.
        if (getCurrentFuncKey() == key) {
            if (isSoftKeyboardPop) {
                EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
            } else {
                EmoticonsKeyboardUtils.openSoftKeyboard(editText);
            }
        } else {
            if (isSoftKeyboardPop) {
                EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
            }
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        // An unknown key changes nothing, not even the current key.
        if (mFuncViewArrayMap.get(key) == null) {
            return;
        }
        for (int i = 0; i < mFuncViewArrayMap.size(); i++) {
            mFuncViewArrayMap.valueAt(i).setVisibility(mFuncViewArrayMap.keyAt(i) == key ? VISIBLE : GONE);
        }
        mCurrentFuncKey = key;
        // The pop listeners run on every show, including a switch from one panel to another.
        setVisibility(true);
        if (onFuncChangeListener != null) {
            onFuncChangeListener.onFuncChange(mCurrentFuncKey);
        }
    }

    public int getCurrentFuncKey() {
        return mCurrentFuncKey;
    }

    public void updateHeight(int height) {
        mHeight = height;
        // Before the layout has a parent there are no layout params, so only mHeight is kept then.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * An overload, not an override of View.setVisibility(int); it calls that method and then the
     * listeners.
     */
    public void setVisibility(boolean b) {
        if (b) {
            setVisibility(VISIBLE);
            for (OnFuncKeyBoardListener l : mListenerList) {
                l.onFuncPop(mHeight);
            }
        } else {
            setVisibility(GONE);
            for (OnFuncKeyBoardListener l : mListenerList) {
                l.onFuncClose();
            }
        }
    }

    public boolean isOnlyShowSoftKeyboard() {
        return mCurrentFuncKey == DEF_KEY;
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener l) {
        mListenerList.add(l);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        onFuncChangeListener = listener;
    }
}
