/*
 * Base for centered dialog fragments: a subclass supplies a layout and binds its views, and the
 * base handles title-less styling, outside-touch cancelling, size and position. onCreate sets the
 * style, onCreateView inflates getLayoutRes() and hands the view to bindView, and onStart sizes
 * the window once the dialog exists. show adds the fragment to a transaction under
 * getFragmentTag().
 */
package com.bramemex.ziya.common.widget;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bramemex.ziya.R;

public abstract class BaseCenterDialog extends DialogFragment {

    private static final String TAG = "base_center_dialog";
    private static final float DEFAULT_DIM = 0.2F;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built; R.style.CenterDialog
        // supplies its theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View view);

    /**
     * The default MATCH_PARENT is negative, so onStart treats it as unset and uses WRAP_CONTENT;
     * override with a positive pixel value to get a fixed height.
     */
    public int getHeight()
    {
        return ViewGroup.LayoutParams.MATCH_PARENT;    // 使用自己定制的高
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            params.dimAmount = getDimAmount();
            // Width is three quarters of the screen width, e.g. a 1080 px wide screen gives (int)
            // 810.0 = 810 px.
            params.width = (int) (dm.widthPixels * 0.75);    // 设置宽度
            params.alpha = 1.0f;
            params.dimAmount = 0.6f;
            if (getHeight() > 0 ) {
                params.height = getHeight();
            }else{
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    public boolean getCancelOutside() {
        return true;
    }

    /**
     * Every instance shares this tag unless a subclass overrides it.
     */
    public String getFragmentTag() {
        return TAG;
    }

    public void show(FragmentManager fragmentManager) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, getFragmentTag());
            // commitAllowingStateLoss lets the dialog be added even after the activity saved its
            // state; an IllegalStateException from the transaction is swallowed, so show can
            // silently do nothing.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
