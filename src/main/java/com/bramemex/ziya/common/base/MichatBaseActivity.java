/*
 * Base of the app's screens, built around BaseActivity's lifecycle hooks. setContentView does not
 * use the given layout as the window content; it puts the layout inside a RelativeLayout under a
 * generated title bar. It then fills the title from overridable getters, or hides the bar.
 * ButterKnife binds fields after super.onCreate, and initData runs later in onPostCreate. The
 * class also owns one reusable loading dialog, which onDestroy closes, plus status-bar colouring
 * and toast helpers.
 */
package com.bramemex.ziya.common.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mm.framework.base.BaseActivity;
import com.mm.framework.titlebar.TitleBarView;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: the layout sits in rlRootLayout under the title bar (hidden when
 * hasTitleBar() is false), ButterKnife binds the fields, then initView and initData run.
 */
public abstract class MichatBaseActivity extends BaseActivity implements TitleBarView.TitleBarCall {
    /**
     * Created anew on every setContentView call, so it is null before the first call.
     */
    protected TitleBarView titleBar;
    protected RelativeLayout rlRootLayout;
    /**
     * Created on the first showLoading and reused afterwards, so repeated calls only change its
     * message.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife can only find views that exist, so the layout must already be set when
        // super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate follows onStart and onRestoreInstanceState, so initData sees bound views,
        // an initialised title bar and any restored state.
        initData();
    }

    /**
     * Wraps the screen's layout: the title bar on top, the layout below it.
     */
    @Override
    public void setContentView(int layoutResID) {
        rlRootLayout = new RelativeLayout(this);
        titleBar = new TitleBarView(this);
        // The content's BELOW rule needs a real id to point at, so one is generated for the bar.
        titleBar.setId(View.generateViewId());
        titleBar.setTitleBarCall(this);
        rlRootLayout.addView(titleBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating against rlRootLayout without attaching lets the layout's root attributes
        // resolve. Its own size is then replaced by the MATCH_PARENT params below.
        View content = LayoutInflater.from(this).inflate(layoutResID, rlRootLayout, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, titleBar.getId());
        rlRootLayout.addView(content, params);
        super.setContentView(rlRootLayout);
        // This runs inside setContentView, so subclass overrides of hasTitleBar, getBarTitle and
        // getMainSubBarTitle must not rely on fields that are set later, such as in initData.
        if (hasTitleBar()) {
            initTopTitleBar();
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows getMainSubBarTitle() when the screen gives one, else getBarTitle().
     */
    protected void initTopTitleBar() {
        String[] mainSub = getMainSubBarTitle();
        // Only an array of exactly two strings gives the two-line title. For example, {"Chat",
        // "online"} sets main and sub text, while a null, one-element or three-element array falls
        // back to getBarTitle.
        if (mainSub != null && mainSub.length == 2) {
            titleBar.setCenterMainSubText(mainSub[0], mainSub[1]);
        } else {
            titleBar.setCenterText(getBarTitle());
        }
    }

    protected String getBarTitle() {
        return "";
    }

    protected String[] getMainSubBarTitle() {
        return null;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void getIntentData() {
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void left_1_click(boolean backable) {
        // The back button closes the screen whatever backable says. Subclasses override this to
        // intercept it.
        finish();
    }

    @Override
    public void right_1_click() {
    }

    /**
     * A transparent status bar over the screen.
     */
    public void setImmersive() {
        setImmersive(Color.TRANSPARENT, false);
    }

    /**
     * Colours the status bar; lightBar asks for dark status-bar icons.
     */
    public void setImmersive(int statusBarColor, boolean lightBar) {
        // Status-bar colouring exists only from Lollipop on; on older versions this whole method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is changed, and the other visibility flags keep their
            // values. For example, lightBar=false clears that bit and leaves a fullscreen flag as
            // it was.
            flags = lightBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    public String getResourceString(int resId) {
        return getResources().getString(resId);
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String message) {
        // No dialog is opened on a screen that is already finishing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // The user cannot dismiss the dialog with back or an outside touch, so every
            // showLoading needs a matching dismissLoading.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Safe to call when no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity is torn down so its window does not outlive the
        // screen.
        dismissLoading();
        super.onDestroy();
    }
}
